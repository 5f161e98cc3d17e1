/*
 * Holds an image as one byte per pixel, each an index into an int palette, and turns indexes into
 * colours only when the image is drawn or read. Scaling resamples the index bytes, so a scaled
 * copy shares the same palette.
 */
package unnamed;

/**
 * Palette image: one byte per pixel indexing palette, painted row by row.
 */
public class PaletteImage extends Bitmap {
    private int width;
    private int height;
    int[] palette;
    byte[] pixels;
    int[] rowBuffer;

    PaletteImage(int width, int height, int[] palette, byte[] pixels) {
        super(null);
        this.width = width;
        this.height = height;
        this.palette = palette;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Draws only the rows inside the clip.
     */
    protected void draw(Graphics g, Object nativeGraphics, int x, int y) {
        // The row buffer is kept between draws and only ever grown, so repeated paints allocate
        // nothing.
        if (rowBuffer == null || rowBuffer.length < width) {
            rowBuffer = new int[width];
        }
        int minY = g.getClipY();
        int maxY = minY + g.getClipHeight();
        // Clip bounds become image rows: with y=10 and a clip from 30 to 50, rows 20 to 39 are
        // drawn, clamped to 0..height.
        int startY = Math.max(0, minY - y);
        int endY = Math.min(height, maxY - y);
        for (int row = startY; row < endY; row++) {
            int offset = row * width;
            for (int col = 0; col < width; col++) {
                // The & 0xFF reads the signed byte as 0..255, so index 200, stored as -56, still
                // picks palette[200].
                rowBuffer[col] = palette[pixels[offset + col] & 0xFF];
            }
            g.drawRgb(rowBuffer, 0, x, y + row, width, 1, true);
        }
    }

    void getRgb(int[] buffer, int offset, int x, int y, int w, int h) {
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                buffer[offset + row * w + col] = palette[pixels[(y + row) * width + x + col] & 0xFF];
            }
        }
    }

    /**
     * Nearest-neighbour resample of a width*height byte array to newWidth*newHeight.
     */
    byte[] scalePixels(byte[] src, int newWidth, int newHeight) {
        byte[] dest = new byte[newWidth * newHeight];
        // The ratios are 16.16 fixed point: shrinking a width of 100 to 50 gives an xRatio of
        // 2<<16, so destination column x reads source column 2x.
        int yRatio = (height << 16) / newHeight;
        int xRatio = (width << 16) / newWidth;
        for (int y = 0; y < newHeight; y++) {
            int srcOffset = ((y * yRatio) >> 16) * width;
            int destOffset = y * newWidth;
            for (int x = 0; x < newWidth; x++) {
                dest[destOffset + x] = src[srcOffset + ((x * xRatio) >> 16)];
            }
        }
        return dest;
    }

    public Bitmap scale(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) {
            return this;
        }
        return new PaletteImage(newWidth, newHeight, palette, scalePixels(pixels, newWidth, newHeight));
    }

    public void resize(int newWidth, int newHeight) {
        if (newWidth == width && newHeight == height) {
            return;
        }
        // The size fields change only after resampling, because scalePixels reads the old width
        // and height.
        pixels = scalePixels(pixels, newWidth, newHeight);
        width = newWidth;
        height = newHeight;
    }
}
