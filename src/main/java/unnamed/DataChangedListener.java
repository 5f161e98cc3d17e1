package unnamed;

/**
 * Notified when the data of a model or the text of a field changes.
 */
public interface DataChangedListener {
    /**
     * @param type the kind of change (0 removed, 1 added, 2 changed)
     * @param index the index of the changed element
     */
    void dataChanged(int type, int index);
}
