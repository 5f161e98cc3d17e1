package unnamed;

/**
 * Rectangle: a position and a size.
 */
public final class FrameSnapshot {
    private final int x;
    private final int y;
    private final Painter size;

    public FrameSnapshot(int x, int y, int width, int height) {
        this(x, y, new Painter(width, height));
    }

    public FrameSnapshot(int x, int y, Painter size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final Painter getSize() {
        return size;
    }
}
