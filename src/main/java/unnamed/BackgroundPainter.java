package unnamed;

/**
 * Paints a background into the given rectangle of the graphics.
 */
public interface BackgroundPainter {
    void paint(Graphics g, Rectangle area);
}
