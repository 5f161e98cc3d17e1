package unnamed;

/**
 * Notified when the data of a model or the text of a field changes.
 */
public interface ChangeListener2 {
    /**
     * @param type the kind of change (0 removed, 1 added, 2 changed)
     * @param index the index of the changed element
     */
    void onIntPair(int type, int index);
}
