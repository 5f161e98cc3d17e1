package unnamed;

/**
 * Event object delivered to an ActionHandler: a button press, a list selection or a command.
 */
public class ActionEvent {
    /**
     * Set once in the constructor. getCommand tests its type on every call, so any object may be a
     * source.
     */
    private Object source;

    /**
     * @param source the object that fired the event (a command, a button or a list)
     */
    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /**
     * The command that fired this event, or null when the source is not a command.
     */
    public MenuCommand getCommand() {
        if (source instanceof MenuCommand) {
            return (MenuCommand) source;
        }
        // Buttons and lists give null here; use getSource for them.
        return null;
    }

    /**
     * No handler in this program consumes an event, so every listener hears it.
     */
    public boolean isConsumed() {
        return false;
    }
}
