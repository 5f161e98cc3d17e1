package unnamed;

/**
 * Panel holding a single label that shows either a text or an image.
 */

public final class LabelPanel extends StyledPanel {

    private Label label;

    /**
     * Both constructors wrap one label, built from text or from an image.
     */
    public LabelPanel(String text) {
        super(PanelDefaults.defaultLogger);

        label = new Label(text);
        addComponent(label);
    }

    public LabelPanel(Bitmap image) {
        super(PanelDefaults.defaultLogger);
        label = new Label(image);
        addComponent(label);
    }
}
