package unnamed;

/**
 * Bitmap font cut from one strip image: each character of the alphabet has an x offset and a
 * width in the strip, and the strip's height is the font's height.
 */
final class RegisteredFont extends Font {
    private final Bitmap strip;
    private final int[] offsets;
    private final int[] widths;
    private final String alphabet;

    RegisteredFont(Bitmap strip, int[] offsets, int[] widths, String alphabet) {
        this.strip = strip;
        this.offsets = offsets;
        this.widths = widths;
        this.alphabet = alphabet;
    }

    public int measureChar(char c) {
        // A character outside the alphabet measures 0 and is skipped when drawn, so measuring and
        // drawing agree. A repeated character uses its first entry.
        int i = alphabet.indexOf(c);
        if (i < 0) {
            return 0;
        }
        return widths[i];
    }

    public int measureChars(char[] chars, int offset, int length) {
        int w = 0;
        for (int i = 0; i < length; i++) {
            w += measureChar(chars[offset + i]);
        }
        return w;
    }

    public int measureString(String text, int start, int end) {
        int w = 0;
        for (int i = start; i < end; i++) {
            w += measureChar(text.charAt(i));
        }
        return w;
    }

    public int measureText(String text) {
        return measureString(text, 0, text.length());
    }

    public int getHeight() {
        return strip.getHeight();
    }

    public int getAscent() {
        // Ascent is the full strip height and descent is 0, so the baseline is the strip's bottom
        // edge.
        return strip.getHeight();
    }

    public int getDescent() {
        return 0;
    }

    public int getLeading() {
        return 0;
    }

    /**
     * Draws each glyph by clipping to its cell and drawing the strip shifted under it.
     */
    void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y) {
        // The clip is saved once and restored after each glyph. clipRect narrows the clip, so
        // without the restore each cell would shrink the next.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int height = strip.getHeight();
        for (int i = 0; i < length; i++) {
            int index = alphabet.indexOf(chars[offset + i]);
            if (index < 0) {
                continue;
            }
            int w = widths[index];
            g.clipRect(x, y, w, height);
            // For example, offset 40 and width 6 at x=10 draws the strip at -30. Strip column 40
            // lands at 10, and the clip shows 10..16 only.
            g.drawImage(strip, x - offsets[index], y);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            x += w;
        }
    }
}
