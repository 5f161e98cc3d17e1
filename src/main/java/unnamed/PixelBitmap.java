/*
 * Bitmap backed by an int array holding one entry per pixel, row after row. scale returns a new
 * resampled bitmap and resize resamples this one in place, both through the inherited scalePixels.
 * getRgb copies blocks of pixels out, and draw hands the whole array to Graphics.drawRgb. Rotating
 * the bitmap or drawing into it throws a RuntimeException.
 */
package unnamed;

public final class PixelBitmap extends Bitmap {
    private int width;
    private int height;
    private int[] pixels;
    private boolean opaque;

    /**
     * Keeps the given array itself, so later changes to it show in the bitmap; it should hold
     * width*height entries. opaque starts false.
     */
    public PixelBitmap(int[] pixels, int width, int height) {
        super(null);
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /**
     * At the same size it returns this bitmap itself, not a copy. Otherwise a scanline of the old
     * width and a newWidth*newHeight array are passed to scalePixels; going from 10x10 to 5x5
     * gives a 25-entry array.
     */
    public final Bitmap scale(int newWidth, int newHeight) {
        int width;
        int height;
        int[] scanline;
        int[] dest;

        width = this.width;
        height = this.height;
        if (width == newWidth && height == newHeight) {
            return this;
        }
        scanline = new int[width];
        dest = new int[newWidth * newHeight];
        scalePixels(width, height, newHeight, newWidth, scanline, dest);
        return new PixelBitmap(dest, newWidth, newHeight);
    }

    /**
     * Like scale, but replaces this bitmap's array and size, so arrays obtained earlier from
     * getPixels no longer reflect the image.
     */
    public final void resize(int newWidth, int newHeight) {
        int width;
        int height;
        int[] scanline;
        int[] dest;

        width = this.width;
        height = this.height;
        if (width == newWidth && height == newHeight) {
            return;
        }
        scanline = new int[width];
        dest = new int[newWidth * newHeight];
        scalePixels(width, height, newHeight, newWidth, scanline, dest);
        this.width = newWidth;
        this.height = newHeight;
        this.pixels = dest;
    }

    public final Bitmap rotate(int degrees) {
        throw new RuntimeException("The rotate method is not supported by RGB images at the moment");
    }

    public final Graphics getGraphics() {
        throw new RuntimeException("RGBImage objects can't be modified via graphics");
    }

    /**
     * Returns the array in use, so writing to it changes the image.
     */
    public final int[] getPixels() {
        return pixels;
    }

    /**
     * Copies a width-by-height block starting at (x, y) into buffer at offset, packed with row
     * stride width. For example, with x=2, y=1 and this.width=10, reading starts at 12 and the
     * next row at 22. There are no bounds checks.
     */
    final void getRgb(int[] buffer, int offset, int x, int y, int width,
                    int height) {
        int offs = y * this.width + x;
        int k;
        int i;
        int dst;

        k = 0;
        i = 0;
        while (i < height) {
            dst = i * width;

            k = 0;
            while (k < width) {
                buffer[offset + dst + k] = this.pixels[offs + k];
                ++k;
            }
            offs += this.width;
            ++i;
        }
    }

    protected final void draw(Graphics g, Object context, int x, int y) {
        // Passes the negation of opaque, so a bitmap not marked opaque is drawn with its alpha.
        g.drawRgb(pixels, 0, x, y, width, height, !opaque);
    }
    
    /**
     * Defaults to false, so draw asks drawRgb to process alpha until this is set.
     */
    public final void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }
    
    public final boolean isOpaque() {
        return this.opaque;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
