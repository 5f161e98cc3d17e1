package unnamed;

public abstract class BaseScreen extends Panel {


    /**
     * Only this constructor sets speed 100; the no-argument one keeps the Panel default.
     */
    public BaseScreen(LayoutManagerBase layout) {
        super(layout);
        setSpeed(100);
    }

    public BaseScreen() {
    }

}
