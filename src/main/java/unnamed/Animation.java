package unnamed;

/**
 * Something animated: one call advances it a step and reports whether it must be painted again,
 * the other paints it.
 */
public interface Animation {
    /**
     * False lets the caller skip painting for this step.
     */
    boolean tick();

    void render(Graphics g);
}
