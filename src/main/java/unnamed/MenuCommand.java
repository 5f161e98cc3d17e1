/*
 * Labelled menu command with an optional icon, a numeric type and an enabled flag that starts
 * true; subclasses override actionPerformed, which does nothing here.
 */
package unnamed;

public class MenuCommand implements ActionHandler {
    private boolean enabled = true;
    private Bitmap icon;
    private String label;
    private int commandType;

    public MenuCommand(String label) {
        this.label = label;
    }

    public MenuCommand(String label, Bitmap icon) {
        this.label = label;
        this.icon = icon;
    }

    /**
     * Only this constructor sets commandType. The other two leave it at 0, which is the type
     * AboutScreen treats as Back.
     */
    public MenuCommand(String label, int commandType) {
        this.label = label;
        this.commandType = commandType;
    }

    public final int getCommandType() {
        return commandType;
    }

    public final String getLabel() {
        return label;
    }

    final void setLabel(String label) {
        this.label = label;
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public String toString() {
        return label;
    }

    /**
     * Two commands are equal only when they have the same runtime class, equal labels (or both
     * null), the same icon reference and the same type.
     */
    public boolean equals(final Object obj) {
        if (!(obj instanceof MenuCommand)) {
            return false;
        } else if (((MenuCommand) obj).label == null) {
            if ((obj == null) ||
                    (obj.getClass() != getClass()) ||
                    (label != null) ||
                    (((MenuCommand) obj).icon != icon) ||
                    (((MenuCommand) obj).commandType != commandType)) {
                return false;
            }

            return true;
        } else if ((obj == null) ||
                (obj.getClass() != getClass()) ||
                (!((MenuCommand) obj).label.equals(label)) ||
                (((MenuCommand) obj).icon != icon) ||
                (((MenuCommand) obj).commandType != commandType)) {
            return false;
        }

        return true;
    }

    /**
     * The hash uses only the class and the type, which equal commands always share, so equal
     * commands hash alike; commands that differ only by label collide.
     */
    public int hashCode() {
        return getClass().hashCode() + commandType;
    }

    public void actionPerformed(ActionEvent evt) {
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    final boolean isEnabled() {
        return enabled;
    }
}
