/*
 * Border styles selected by an integer kind that the static factories set: 1 is nested rectangles,
 * 2 and 3 are rounded rectangles, 4 and 5 are two-tone frames, 6 and 7 are four-tone frames, and 8
 * is a nine-tile image frame. paint draws the filled or tiled part, which only kinds 2, 3 and 8
 * have. paintDetail draws the outline lines of kinds 1 to 7. resolve returns the border given to
 * setNext, or else builds a paired counterpart of the same style.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Draws one border style chosen by kind, which the factory methods set. When simple is true,
 * colors come from the current graphics color or the style background instead of the stored
 * colors.
 */
public final class Border {
    /**
     * Set true by the constructor and not changed anywhere in this class; it gates the rounded
     * outline of kinds 2 and 3.
     */
    private boolean drawInner;
    private boolean simple;
    /**
     * When non-null, resolve returns this border as is instead of building a counterpart.
     */
    private Border next;
    private int kind;
    /**
     * For kinds 2 and 3, width and height are passed as the corner arc sizes of the rounded
     * rectangle, not as its size.
     */
    private int width;
    private int height;
    /**
     * Meaning depends on kind: for kind 1 and kinds 2/3, color1 is the line color; for kind 4,
     * color1 is light and color2 is dark; for kind 5 it is the reverse; kinds 6 and 7 use all four
     * colors.
     */
    private int color1;
    private int color2;
    private int color3;
    private int color4;
    /**
     * Number of concentric rings drawn for kind 1.
     */
    private int count;
    /**
     * Index order: top, bottom, left and right edges, then the top-left, top-right, bottom-left
     * and bottom-right corners, then the center.
     */
    private Bitmap[] tiles;
    /**
     * Frame built once when the class loads, with fixed dark and light colors; getShared returns
     * this same object.
     */
    private static Border shared = ofFrameColor(0x020202, 0xBBBBBB);
    private static Border instance = null;

    protected Border() {
        drawInner = true;
    }

    /**
     * Created lazily with kind 0, for which paint and paintDetail draw nothing and resolve returns
     * the border itself.
     */
    public static Border getInstance() {
        if (instance == null) {
            instance = new Border();
        }
        return instance;
    }

    public static Border ofNineTiles(Bitmap tile1, Bitmap tile2, Bitmap tile3,
            Bitmap tile4, Bitmap tile5, Bitmap tile6, Bitmap tile7,
            Bitmap tile8, Bitmap tile9) {
        Border b = new Border();
        b.kind = 8;
        b.tiles = new Bitmap[] {tile1, tile2, tile3, tile4, tile5, tile6,
            tile7, tile8, tile9};
        return b;
    }

    /**
     * tile1 is the top edge, rotated 180, 270 and 90 degrees to give the bottom, left and right
     * edges. tile2 is the top-left corner, rotated 90, 270 and 180 degrees to give the top-right,
     * bottom-left and bottom-right corners. tile3 fills the center.
     */
    public static Border ofThreeTiles(Bitmap tile1, Bitmap tile2, Bitmap tile3) {
        Border b = new Border();
        b.kind = 8;
        b.tiles = new Bitmap[] {tile1, tile1.rotate(180), tile1.rotate(270),
            tile1.rotate(90), tile2, tile2.rotate(90), tile2.rotate(270), tile2.rotate(180), tile3};
        return b;
    }

    public static Border ofNestedRects(int amount) {
        Border b = new Border();
        b.kind = 1;
        b.simple = true;
        b.count = amount;
        return b;
    }

    public static Border ofNestedColorRects(int amount, int borderColor) {
        Border b = new Border();
        b.kind = 1;
        b.simple = false;
        b.count = amount;
        b.color1 = borderColor;
        return b;
    }

    public static Border ofSizedColorRect(int innerWidth, int innerHeight,
                                          int borderColor) {
        Border b = new Border();
        b.kind = 2;
        b.simple = false;
        b.color1 = borderColor;
        b.height = innerHeight;
        b.width = innerWidth;
        return b;
    }

    public static Border ofSizedRect(int innerWidth, int innerHeight) {
        Border b = new Border();
        b.kind = 2;
        b.simple = true;
        b.height = innerHeight;
        b.width = innerWidth;
        return b;
    }

    public static Border ofBevel() {
        Border b = new Border();
        b.kind = 4;
        b.simple = true;
        return b;
    }

    /**
     * Stores light in color1 and dark in color2, the opposite of ofFrameColor; paintDetail draws
     * color1 first for both kinds.
     */
    public static Border ofBevelColor(int dark, int light) {
        Border b = new Border();
        b.kind = 4;
        b.simple = false;
        b.color1 = light;
        b.color2 = dark;
        return b;
    }

    public static Border ofFrame() {
        Border b = new Border();
        b.kind = 5;
        b.simple = true;
        return b;
    }

    public static Border ofFrameColor(int dark, int light) {
        Border b = new Border();
        b.kind = 5;
        b.simple = false;
        b.color1 = dark;
        b.color2 = light;
        return b;
    }

    /**
     * True for exactly the kinds that paint draws anything for; the other kinds are drawn only by
     * paintDetail.
     */
    public final boolean isComplex() {
        return (kind == 2 || kind == 3 || kind == 8);
    }

    public static Border ofEtchedFrame() {
        Border b = new Border();
        b.kind = 7;
        b.simple = true;
        return b;
    }

    public static Border ofEtchedFrameColors(int color1, int color2,
                                             int color3, int color4) {
        Border b = new Border();
        b.kind = 7;
        b.simple = false;
        b.color1 = color1;
        b.color2 = color2;
        b.color3 = color3;
        b.color4 = color4;
        return b;
    }

    public static Border ofRaisedFrame() {
        Border b = new Border();
        b.kind = 6;
        b.simple = true;
        return b;
    }

    public static Border ofRaisedFrameColors(int color1, int color2,
                                             int color3, int color4) {
        Border b = new Border();
        b.kind = 6;
        b.simple = false;
        b.color1 = color1;
        b.color2 = color2;
        b.color3 = color3;
        b.color4 = color4;
        return b;
    }

    public final void setNext(Border next) {
        this.next = next;
    }

    /**
     * Counterparts come in pairs. Kind 1 gets one more ring, 2 and 3 swap with each other, 4 and 5
     * swap, and 6 and 7 swap, with size, colors and simple carried over. Any other kind returns
     * the border itself.
     */
    public final Border resolve() {
        Border b1;
        if (this.next != null) {
            return this.next;
        }
        switch (this.kind) {
        case 1:
            // The new border has simple false, so its rings use color1 even when this border was
            // simple.
            return Border.ofNestedColorRects(this.count + 1, this.color1);
        case 2:
            b1 = Border.ofSizedColorRect(this.width, this.height, this.color1);
            b1.simple = this.simple;
            // Same arcs and color as this border, but kind 3, which paint and paintDetail inset by
            // one pixel on each side.
            b1.kind = 3;
            return b1;
        case 3:
            b1 = Border.ofSizedColorRect(this.width, this.height, this.color1);
            b1.simple = this.simple;
            return b1;
        case 4:
            b1 = Border.ofFrameColor(this.color1, this.color2);
            b1.simple = this.simple;
            return b1;
        case 5:
            // ofBevelColor stores its second argument as color1, so the two colors change places.
            // For example, color1 = A and color2 = B become color1 = B and color2 = A.
            b1 = Border.ofBevelColor(this.color1, this.color2);
            b1.simple = this.simple;
            return b1;
        case 6:
            // Kind 6 turns into kind 7 with the same four stored colors. Kind 7 paints them in
            // reverse order.
            b1 = Border.ofEtchedFrameColors(this.color1, this.color2,
                                            this.color3, this.color4);
            b1.simple = this.simple;
            return b1;
        case 7:
            b1 = Border.ofRaisedFrameColors(this.color1, this.color2,
                                            this.color3, this.color4);
            b1.simple = this.simple;
            return b1;
        }

        // Reached for kind 0 and any kind without a counterpart.
        return this;
    }

    public final void paint(Graphics g, Component component) {
        int color = g.getColor();
        int x = component.getX();
        int y = component.getY();
        int bw = component.getWidth();
        int bh = component.getHeight();
        int corner;
        int oldColor;
        switch (this.kind) {
        case 2:
        case 3:
            // Kind 3 shrinks the area by one pixel on every side before the shared kind 2 steps.
            if (this.kind == 3) {
                x++;
                y++;
                bw -= 2;
                bh -= 2;
            }
            bw--;
            bh--;
            CellStyle style = component.getStyle();
            // A flat color fill is used when the background type is 1 or below, except for type 1
            // with an image. Image backgrounds and higher types go through the cached, masked
            // bitmap below.
            if ((style.getBgImage() == null ||
                    style.getBgType() != 1) &&
                (style.getBgType() <= 1)) {

                oldColor = g.getColor();
                g.setColor(style.getBgColor());
                // A transparency of -1 fills directly and 0 draws nothing. Any other value is
                // painted through an off-screen buffer.
                if (style.getEffectiveTransparency() == -1) {
                    g.fillRoundRect(x, y, bw, bh, this.width, this.height);
                } else if (style.getEffectiveTransparency() != 0) {
                    Bitmap buffer = Bitmap.create(bw, bh, 0xFFFFFFFF);
                    int pixels[];
                    // g's color is now the background color. When it is white, the white buffer is
                    // first filled black, so the corners outside the rounded shape differ from the
                    // shape itself.
                    if (g.getColor() != 0xFFFFFF) {
                        Graphics g3 = buffer.getGraphics();
                        g3.setColor(g.getColor());
                        g3.fillRoundRect(0, 0, bw, bh, this.width, this.height);
                        pixels = buffer.getPixels();
                    } else {
                        Graphics g2 = buffer.getGraphics();
                        g2.setColor(0);
                        g2.fillRect(0, 0, bw, bh);
                        g2.setColor(g.getColor());
                        g2.fillRoundRect(0, 0, bw, bh, this.width, this.height);
                        pixels = buffer.getPixels();
                    }
                    // the corner pixel holds the background left outside the rounded shape
                    corner = pixels[0];
                    // The low 8 bits of the transparency become the alpha byte. For example, 128
                    // gives alpha 0x80000000.
                    int total = bw * bh;
                    int alpha = style.getEffectiveTransparency();
                    alpha &= 255;
                    alpha <<= 24;
                    alpha &= ~0xFFFFFF;
                    // Pixels that match the corner become fully transparent. Other pixels with a
                    // non-zero alpha keep their RGB but take the new alpha.
                    for (int p = 0; p < total; p++)
                        if (corner == pixels[p])
                            pixels[p] = 0;
                        else if ((pixels[p] & ~0xFFFFFF) != 0)
                            pixels[p] = alpha | (pixels[p] & 0xFFFFFF);

                    g.drawImage(new PixelBitmap(pixels, bw, bh), x, y);
                }
                g.setColor(oldColor);
            } else {
                Bitmap original;
                int pixels[];
                // The bitmap is held only weakly, so it is rebuilt whenever it has been collected
                // or the size has changed. Size is the only thing compared.
                if (style.cachedRef != null)
                    original = (Bitmap) style.cachedRef.get();
                else
                    original = null;
                if (original == null || original.getWidth() != bw || original.getHeight() != bh) {
                    Bitmap bitmap = Bitmap.create(bw, bh, 0xFFFFFFFF);
                    Graphics g1 = bitmap.getGraphics();
                    g1.setColor(0);
                    g1.fillRoundRect(0, 0, bw, bh, this.width, this.height);
                    int mask[];
                    // Black rounded shape on white; the corner value marks the area outside the
                    // shape.
                    corner = (mask = bitmap.getPixels())[0];
                    // Type 1 scales the background image to the area; any other type renders the
                    // style's background painter into a white bitmap.
                    if (style.getBgType() == 1) {
                        bitmap = style.getBgImage().scale(bw, bh);
                        pixels = bitmap.getPixels();
                    } else {
                        bitmap = Bitmap.create(bw, bh, 0xFFFFFFFF);
                        BackgroundPainter cb = style.getBgPainter();
                        // With no painter, the method returns before drawing anything.
                        if (cb == null)
                            return;
                        cb.paint(
                            bitmap.getGraphics(),
                            new Rectangle(0, 0, bw, bh));
                        pixels = bitmap.getPixels();
                    }
                    // clear the image wherever the mask shows the area outside the rounded shape
                    for (int p = 0; p < mask.length; p++)
                        if (mask[p] == corner)
                            pixels[p] = 0;

                    original = Bitmap.fromPixels(pixels, bw, bh);
                    // The masked result is stored on the style so later paints at the same size
                    // reuse it.
                    style.cachedRef = new WeakReference(original);
                }
                g.drawImage(original, x, y);
            }
            break;
        case 8:
            // The clip is saved because the center and each edge strip below narrow it, and it
            // must be reset before the next part.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            Bitmap topLeft = this.tiles[4];
            Bitmap topRight = this.tiles[5];
            Bitmap bottomLeft = this.tiles[6];
            Bitmap center = this.tiles[8];
            // The inner area lies between the corner tiles. Its size is the component size minus
            // the top-left and bottom-left heights and minus the top-left and top-right widths.
            int innerX = x + topLeft.getWidth();
            int innerY = y + topLeft.getHeight();
            int innerH = bh - (topLeft.getHeight() + bottomLeft.getHeight());
            int innerW = bw - (topLeft.getWidth() + topRight.getWidth());
            g.clipRect(innerX, innerY, innerW, innerH);
            if (center != null) {
                int tileW = center.getWidth();
                int tileH = center.getHeight();
                // Tiles are laid from the inner origin in steps of the center tile's size. The
                // last row and column may go past the inner area and are limited by the clip set
                // just above.
                for (int tx = innerX; tx < innerX + innerW; tx += tileW)
                    for (int ty = innerY; ty < innerY + innerH; ty += tileH)
                        g.drawImage(center, tx, ty);

            }
            Bitmap top = this.tiles[0];
            Bitmap bottom = this.tiles[1];
            Bitmap left = this.tiles[2];
            Bitmap right = this.tiles[3];
            Bitmap bottomRight = this.tiles[7];
            g.setClip(clipX, clipY, clipW, clipH);
            int outerX = component.getX();
            int outerY = component.getY();
            int outerW = component.getWidth();
            int outerH = component.getHeight();
            // Corners are pinned to the four outer corners of the component. Only the center is
            // checked for null; all other tiles must be present.
            g.drawImage(topLeft, outerX, outerY);
            g.drawImage(bottomLeft, outerX, (outerY + outerH) - bottomLeft.getHeight());
            g.drawImage(topRight, (outerX + outerW) - topRight.getWidth(), outerY);
            g.drawImage(bottomRight, (outerX + outerW) - bottomRight.getWidth(), (outerY + outerH) - bottomRight.getHeight());
            // Both helpers call clipRect, so the saved clip is restored before each one and once
            // more at the end.
            g.setClip(clipX, clipY, clipW, clipH);
            paintHorizontal(g, topLeft, topRight, top, outerX, outerY, outerW);
            g.setClip(clipX, clipY, clipW, clipH);
            paintHorizontal(g, bottomLeft, bottomRight, bottom, outerX, (outerY + outerH) - bottom.getHeight(), outerW);
            g.setClip(clipX, clipY, clipW, clipH);
            paintVertical(g, topLeft, bottomLeft, left, outerX, outerY, outerH);
            g.setClip(clipX, clipY, clipW, clipH);
            paintVertical(g, topRight, bottomRight, right, (outerX + outerW) - right.getWidth(), outerY, outerH);
            g.setClip(clipX, clipY, clipW, clipH);
            break;
        default:
            break;
        }
        g.setColor(color);
    }

    /**
     * Colored variants start from color1, and simple variants from whatever color g already has.
     * The caller's color is restored at the end.
     */
    public final void paintDetail(Graphics g, Component component) {
        int color = g.getColor();
        int x = component.getX();
        int y = component.getY();
        int w = component.getWidth();
        int h = component.getHeight();
        if (!this.simple) {
            g.setColor(this.color1);
        }
        int ring;
        switch (this.kind) {
        // Kind 3 insets by one pixel and then falls through to the kind 2 outline.
        case 3:
            x++;
            y++;
            w -= 2;
            h -= 2;
        case 2:
            w--;
            h--;
            if (this.drawInner)
                g.drawRoundRect(x, y, w, h, this.width, this.height);
            break;
        case 1:
            w--;
            h--;
            // Each ring moves one pixel in and is two pixels smaller. For example, with count 3
            // and a component width of 50, the rings are 49, 47 and 45 wide at offsets 0, 1 and 2.
            for (ring = 0; ring < this.count; ring++) {
                g.drawRect(x + ring, y + ring, w, h);
                w -= 2;
                h -= 2;
            }

            break;
        case 4:
        case 5:
            // An outer rectangle two pixels short on each axis, followed by a second color for the
            // inner top-left lines and the outer bottom-right lines. Simple kind 4 brightens by 40
            // and simple kind 5 darkens by 40.
            g.drawRect(x, y, w - 2, h - 2);
            if (this.simple) {
                if (this.kind == 4)
                    g.brighten(40);
                else
                    g.darken(40);
            } else {
                g.setColor(this.color2);
            }
            g.drawLine(x + 1, (y + h) - 3, x + 1, y + 1);
            g.drawLine(x + 1, y + 1, (x + w) - 3, y + 1);
            g.drawLine(x, (y + h) - 1, (x + w) - 1, (y + h) - 1);
            g.drawLine((x + w) - 1, (y + h) - 1, (x + w) - 1, y);
            break;
        case 6:
            // Simple mode starts from the background color brightened by 50, then darkens by 25,
            // 50 and 25 for the inner top-left, outer bottom-right and inner bottom-right passes.
            // Colored mode uses color1 to color4 in that order.
            if (this.simple) {
                g.setColor(component.getStyle().getBgColor());
                g.brighten(50);
            } else {
                g.setColor(this.color1);
            }
            g.drawLine(x, y, x, (y + h) - 2);
            g.drawLine(x + 1, y, (x + w) - 2, y);
            if (this.simple)
                g.darken(25);
            else
                g.setColor(this.color2);
            g.drawLine(x + 1, y + 1, x + 1, (y + h) - 3);
            g.drawLine(x + 2, y + 1, (x + w) - 3, y + 1);
            if (this.simple)
                g.darken(50);
            else
                g.setColor(this.color3);
            g.drawLine(x, (y + h) - 1, (x + w) - 1, (y + h) - 1);
            g.drawLine((x + w) - 1, y, (x + w) - 1, (y + h) - 2);
            if (this.simple)
                g.darken(25);
            else
                g.setColor(this.color4);
            g.drawLine(x + 1, (y + h) - 2, (x + w) - 2, (y + h) - 2);
            g.drawLine((x + w) - 2, y + 1, (x + w) - 2, (y + h) - 3);
            break;
        case 7:
            // This is the mirror of kind 6: the background darkened by 50, then brightened by 25,
            // 50 and 25. Colored mode uses color4 down to color1.
            if (this.simple) {
                g.setColor(component.getStyle().getBgColor());
                g.darken(50);
            } else {
                g.setColor(this.color4);
            }
            g.drawLine(x, y, x, (y + h) - 1);
            g.drawLine(x + 1, y, (x + w) - 1, y);
            if (this.simple)
                g.brighten(25);
            else
                g.setColor(this.color3);
            g.drawLine(x + 1, y + 1, x + 1, (y + h) - 2);
            g.drawLine(x + 2, y + 1, (x + w) - 2, y + 1);
            if (this.simple)
                g.brighten(50);
            else
                g.setColor(this.color2);
            g.drawLine(x + 1, (y + h) - 1, (x + w) - 1, (y + h) - 1);
            g.drawLine((x + w) - 1, y + 1, (x + w) - 1, (y + h) - 2);
            if (this.simple)
                g.brighten(25);
            else
                g.setColor(this.color1);
            g.drawLine(x + 2, (y + h) - 2, (x + w) - 2, (y + h) - 2);
            g.drawLine((x + w) - 2, y + 2, (x + w) - 2, (y + h) - 3);
            break;
        default:
            break;
        }
        g.setColor(color);
    }

    /**
     * Fills the gap between two corner tiles with repeated tiles. For example, with w = 100, a
     * left corner 10 wide and a right corner 12 wide, span is 88, tiles start at sx + 10 and the
     * clip is 78 wide, ending at sx + 88. The tile width must be positive for the loop to advance.
     */
    private static void paintHorizontal(Graphics g, Bitmap left, Bitmap right,
                                        Bitmap tile, int sx, int sy, int w) {
        int span;
        if ((span = w - right.getWidth()) > 0) {
            int x;
            int end = (x = sx + left.getWidth()) + span;
            g.clipRect(x, sy, span - left.getWidth(), tile.getHeight());
            int step = tile.getWidth();
            for (; x < end; x += step) {
                g.drawImage(tile, x, sy);
            }
        }
    }

    /**
     * The vertical counterpart: the clip height is h minus the bottom and top corner heights, and
     * a zero-height tile would never advance the loop.
     */
    private static void paintVertical(Graphics g, Bitmap top, Bitmap bottom,
                                      Bitmap tile, int sx, int sy, int h) {
        int span;
        if ((span = h - bottom.getHeight()) > 0) {
            int y;
            int end = (y = sy + top.getHeight()) + span;
            g.clipRect(sx, y, tile.getWidth(), span - top.getHeight());
            int step = tile.getHeight();
            for (; y < end; y += step) {
                g.drawImage(tile, sx, y);
            }
        }
    }

    public static Border getShared() {
        return shared;
    }
}
