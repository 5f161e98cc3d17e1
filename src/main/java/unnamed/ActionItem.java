package unnamed;

/**
 * Menu command created from a title only; the command type argument is not used.
 */
public class ActionItem extends MenuCommand {

    /**
     * Not read by any code in this class.
     */
    private int padding = 4;

    /**
     * commandType is ignored; only the title reaches the super constructor.
     */
    public ActionItem(String title, int commandType) {
        super(title);
    }
}
