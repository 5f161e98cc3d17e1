/*
 * Holds a position and size in final fields; the four-int constructor wraps width and height in a
 * new Dimension, and getSize returns that same object rather than a copy.
 */
package unnamed;

/**
 * Rectangle: a position and a size.
 */
public final class Rectangle {
    private final int x;
    private final int y;
    private final Dimension size;

    public Rectangle(int x, int y, int width, int height) {
        this(x, y, new Dimension(width, height));
    }

    public Rectangle(int x, int y, Dimension size) {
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

    public final Dimension getSize() {
        return size;
    }
}
