package unnamed;

/**
 * ActionEvent listener interface.
 */
public interface ActionHandler {
    /**
     * Called with the event when the action of a component fires.
     */
    void actionPerformed(ActionEvent evt);
}
