package unnamed;

/**
 * Panel holding a single label that shows either a text or an image.
 */

public final class LabelPanel extends Panel {

    private Label label;

    /**
     * Both constructors wrap one label, built from text or from an image.
     */
    public LabelPanel(String text) {
        super(AppConstants.verticalLayout);

        label = new Label(text);
        add(label);
    }

    public LabelPanel(Bitmap image) {
        super(AppConstants.verticalLayout);
        label = new Label(image);
        add(label);
    }
}
