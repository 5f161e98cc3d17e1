package unnamed;

public abstract class BaseScreen extends Panel2 {


    /**
     * Only this constructor sets speed 100; the no-argument one keeps the Panel2 default.
     */
    public BaseScreen(LayoutManagerBase layout) {
        super(layout);
        setSpeed(100);
    }

    public BaseScreen() {
    }

}
