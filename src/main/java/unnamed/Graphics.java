package unnamed;

/**
 * Painting surface handed to components: a thin wrapper over the platform graphics it targets.
 * It keeps the current colour, alpha and font; strings and images are anchored top-left.
 */
public final class Graphics {
    private static final int ANCHOR = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;

    private javax.microedition.lcdui.Graphics target;
    private int color;
    private Font font = Font.getDefault();

    Graphics(Object nativeGraphics) {
        setTarget(nativeGraphics);
    }

    /**
     * Swaps the platform graphics; the event thread does this before each frame.
     */
    final void setTarget(Object nativeGraphics) {
        // nativeGraphics must be an lcdui Graphics, or the cast throws.
        this.target = (javax.microedition.lcdui.Graphics) nativeGraphics;
    }

    final Object getTarget() {
        return target;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int rgb) {
        // Any alpha bits are dropped, so color always holds a 24-bit RGB value.
        color = rgb & 0xFFFFFF;
        target.setColor(color);
    }

    /**
     * Adds factor to each colour channel, clamped at 255.
     */
    public final void brighten(int factor) {
        // For example, colour 0xF08010 with factor 32 gives 0xFFA030.
        int r = Math.min(255, ((color >> 16) & 0xFF) + factor);
        int g = Math.min(255, ((color >> 8) & 0xFF) + factor);
        int b = Math.min(255, (color & 0xFF) + factor);
        setColor((r << 16) | (g << 8) | b);
    }

    /**
     * Subtracts factor from each colour channel, clamped at 0.
     */
    public final void darken(int factor) {
        int r = Math.max(0, ((color >> 16) & 0xFF) - factor);
        int g = Math.max(0, ((color >> 8) & 0xFF) - factor);
        int b = Math.max(0, (color & 0xFF) - factor);
        setColor((r << 16) | (g << 8) | b);
    }

    /**
     * The platform has no global alpha, so the value is not kept.
     */
    public final void setAlpha(int a) {
    }

    public final Font getFont() {
        return font;
    }

    public final void setFont(Font f) {
        this.font = f;
        // f must not be null. A RegisteredFont with no handle leaves the target font as it is,
        // because it draws its own glyphs.
        if (f.getNativeHandle() != null) {
            target.setFont((javax.microedition.lcdui.Font) f.getNativeHandle());
        } else if (!(f instanceof RegisteredFont)) {
            target.setFont(javax.microedition.lcdui.Font.getDefaultFont());
        }
    }

    public final void translate(int x, int y) {
        target.translate(x, y);
    }

    public final int getTranslateX() {
        return target.getTranslateX();
    }

    public final int getTranslateY() {
        return target.getTranslateY();
    }

    public final int getClipX() {
        return target.getClipX();
    }

    public final int getClipY() {
        return target.getClipY();
    }

    public final int getClipWidth() {
        return target.getClipWidth();
    }

    public final int getClipHeight() {
        return target.getClipHeight();
    }

    public final void clipRect(int x, int y, int width, int height) {
        target.clipRect(x, y, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        target.setClip(x, y, width, height);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        target.drawLine(x1, y1, x2, y2);
    }

    public final void drawRect(int x, int y, int width, int height) {
        target.drawRect(x, y, width, height);
    }

    public final void fillRect(int x, int y, int width, int height) {
        target.fillRect(x, y, width, height);
    }

    /**
     * Fills with the current colour at the given alpha: 255 (or -1 as a byte) fills opaque, 0
     * draws nothing, anything else blends ARGB rows.
     */
    public final void fillTranslucentRect(int x, int y, int width, int height, byte alpha) {
        // Masking turns the signed byte -1 into 255.
        int a = alpha & 0xFF;
        if (a == 255) {
            fillRect(x, y, width, height);
        } else if (a != 0 && width > 0 && height > 0) {
            int[] row = new int[width];
            // color holds no alpha bits, so OR-ing the alpha above them is exact.
            int argb = (a << 24) | color;
            for (int i = 0; i < width; i++) {
                row[i] = argb;
            }
            // Drawn as an image: MicroEmulator's drawRGB ignores the translation and the clip.
            javax.microedition.lcdui.Image line = javax.microedition.lcdui.Image.createRGBImage(row, width, 1, true);
            for (int j = 0; j < height; j++) {
                // The single one-pixel-high image is drawn once per row. In MIDP an anchor of 0
                // means top-left.
                target.drawImage(line, x, y + j, 0);
            }
        }
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        target.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        target.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    /**
     * Fills the triangle of the three points.
     */
    public final void fillPolygon(int x1, int y1, int x2, int y2, int x3, int y3) {
        target.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * Linear gradient from start to end colour, line by line, across the width when horizontal,
     * else down the height. The current colour is kept.
     */
    public final void fillGradient(int start, int end, int x, int y, int width, int height, boolean horizontal) {
        int old = color;
        // A width or height of 0 or less draws nothing.
        int steps = horizontal ? width : height;
        for (int i = 0; i < steps; i++) {
            setColor(blend(start, end, i, steps));
            if (horizontal) {
                target.drawLine(x + i, y, x + i, y + height - 1);
            } else {
                target.drawLine(x, y + i, x + width - 1, y + i);
            }
        }
        // Restores the caller's colour, which every step above overwrote.
        setColor(old);
    }

    /**
     * Radial gradient from start (centre) to end (edge) around the centre at relX, relY of the
     * rectangle; relSize scales the radius to the larger side. The rest is filled with end.
     */
    public final void fillSquareGradient(int start, int end, int x, int y, int width, int height, float relX, float relY, float relSize) {
        int old = color;
        // The whole rectangle gets the edge colour first, and the circles are painted over it.
        setColor(end);
        target.fillRect(x, y, width, height);
        int centerX = x + (int) (width * relX);
        int centerY = y + (int) (height * relY);
        int size = (int) (Math.max(width, height) * relSize);
        // Each step shrinks the diameter by 2 and moves it toward start: a size of 10 gives
        // circles 10, 8, 6, 4, 2.
        int steps = size / 2;
        for (int i = 0; i < steps; i++) {
            setColor(blend(end, start, i, steps));
            int r = size - i * 2;
            target.fillArc(centerX - r / 2, centerY - r / 2, r, r, 0, 360);
        }
        setColor(old);
    }

    private static int blend(int from, int to, int step, int steps) {
        // Returning early for 0 or 1 steps avoids dividing by steps - 1 = 0.
        if (steps <= 1) {
            return from;
        }
        // For example, red from 0 to 255 over 5 steps gives 255*2/4 = 127 at step 2.
        int r = ((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * step / (steps - 1);
        int g = ((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * step / (steps - 1);
        int b = (from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * step / (steps - 1);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Draws with the current font; a bitmap font draws its own glyphs.
     */
    public final void drawString(String str, int x, int y) {
        if (font instanceof RegisteredFont) {
            char[] chars = str.toCharArray();
            font.drawChars(this, chars, 0, chars.length, x, y);
        } else {
            target.drawString(str, x, y, ANCHOR);
        }
    }

    public final void drawImage(Bitmap img, int x, int y) {
        img.draw(this, target, x, y);
    }

    /**
     * Draws width*height ARGB values read from offset with a row stride of width.
     */
    public final void drawRgb(int[] rgb, int offset, int x, int y, int width, int height, boolean processAlpha) {
        // The row stride passed is width, so rows must be packed with no gap.
        target.drawRGB(rgb, offset, width, x, y, width, height, processAlpha);
    }

    final void drawNative(javax.microedition.lcdui.Image img, int x, int y) {
        target.drawImage(img, x, y, ANCHOR);
    }
}
