/*
 * Paints a component's background into a given area, choosing by the style's background type. With
 * no image, types 6, 7 and 8 draw gradients and all other types draw a translucent color fill.
 * With an image, types 1 to 5 scale, tile or align it. The style is read on every call, and a
 * scaled image is written back to it.
 */
package unnamed;

/**
 * Paints a cell background from the component's style. When built with a fallback, it paints only
 * the effect container.
 */
final class TileRenderer implements BackgroundPainter {
    private final Component component;
    private BackgroundPainter fallback;
    private Container effect;

    public TileRenderer(Component component) {
        this.component = component;
    }

    /**
     * Only the component and the fallback are stored. The effect stays null until setEffect is
     * called, and until then the fallback branch of paint draws nothing.
     */
    public TileRenderer(Component component, Container effect, BackgroundPainter fallback) {
        this.component = component;
        this.fallback = fallback;
    }

    public final void setEffect(Container effect) {
        this.effect = effect;
    }

    public final Container getEffect() {
        return this.effect;
    }

    public final void paint(Graphics g, Rectangle area) {
        if (this.fallback != null) {
            if (this.effect != null) {
                this.effect.paint(g);
            }
        } else {
            CellStyle bs = this.component.getStyle();

            int x = area.getX();
            int y = area.getY();
            int width = area.getSize().getWidth();
            int height = area.getSize().getHeight();
            // An empty or negative area returns at once; this also keeps the scale call below from
            // getting a zero size.
            if (width <= 0 || height <= 0) {
                return;
            }
            
            Bitmap image = bs.getBgImage(),
                   tile;
            if (image == null) {
                // Types 6 and 7 call the same gradient fill with the last flag false and true.
                // Type 8 passes the style's gradient position and size as well.
                if (bs.getBgType() >= 6) {
                    switch (bs.getBgType()) {
                        case 6:
                            g.fillGradient(
                                bs.getGradientStartColor(),
                                bs.getGradientEndColor(),
                                x,
                                y,
                                width,
                                height,
                                false);
                            break;
                        case 7:
                            g.fillGradient(
                                bs.getGradientStartColor(),
                                bs.getGradientEndColor(),
                                x,
                                y,
                                width,
                                height,
                                true);
                            break;
                        case 8:
                            g.fillSquareGradient(
                                bs.getGradientStartColor(),
                                bs.getGradientEndColor(),
                                x,
                                y,
                                width,
                                height,
                                bs.getGradientX(),
                                bs.getGradientY(),
                                bs.getGradientSize());
                            break;
                        default:
                            g.setColor(bs.getBgColor());
                            g.fillTranslucentRect(x, y, width, height, bs.getEffectiveTransparency());
                            break;
                    }
                } else {
                    g.setColor(bs.getBgColor());
                    g.fillTranslucentRect(x, y, width, height, bs.getEffectiveTransparency());
                }
                return;
            }
            // The image's own size is the tiling step. A zero width or height would stop the loops
            // below from advancing.
            int tileX = image.getWidth();
            int tileY = image.getHeight();
            switch (bs.getBgType()) {
            case 2:
                // Tiles are drawn in both directions. The loops use <=, so one more row or column
                // may reach past the area. For example, a width of 100 with tiles 30 wide draws at
                // offsets 0, 30, 60 and 90.
                for (int xx = 0; xx <= width; xx += tileX) {
                    for (int yy = 0; yy <= height; yy += tileY) {
                        g.drawImage(bs.getBgImage(), x + xx, y + yy);
                    }
                }
                break;
            case 3:
                // Type 3 repeats the image down the left column only, and type 4 repeats it across
                // the top row only.
                for (int yy = 0; yy <= height; yy += tileY) {
                    g.drawImage(bs.getBgImage(), x, y + yy);
                }
                break;
            case 1:
                // The scaled copy replaces the style's image, so the next paint at the same size
                // skips scaling.
                if (tileX != width || tileY != height) {
                    tile = image.scale(width, height);
                    bs.setBgImage(tile, true);
                }
                g.drawImage(bs.getBgImage(), x, y);
                break;
            case 4:
                for (int xx = 0; xx <= width; xx += tileX) {
                    g.drawImage(bs.getBgImage(), x + xx, y);
                }
                break;
            case 5:
                // Alignment codes: -95 is top right, -94 bottom right, -93 left middle, -92 right
                // middle and -91 centered; any other code draws nothing. Centering with a width of
                // 100 and an image 30 wide gives x + 35.
                switch (bs.getBgAlign()) {
                case -95:
                    g.drawImage(bs.getBgImage(), x + width - tileX, y);
                    break;
                case -94:
                    g.drawImage(bs.getBgImage(), x + width - tileX,
                        y + (height - tileY));
                    break;
                case -93:
                    g.drawImage(bs.getBgImage(), x,
                        y + (height / 2 - tileY / 2));
                    break;
                case -92:
                    g.drawImage(bs.getBgImage(), x + width - tileX,
                        y + (height / 2 - tileY / 2));
                    break;
                case -91:
                    g.drawImage(
                        bs.getBgImage(),
                        x + (width / 2 - tileX / 2),
                        y + (height / 2 - tileY / 2));
                    break;
                default:
                    break;
                }
                break;
            }
        }
    }
}
