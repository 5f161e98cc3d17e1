package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.game.Sprite;

/**
 * Image that components paint: wraps a platform image and offers scaling, rotation and pixel
 * access. Subclasses that keep their pixels elsewhere pass null and override the members they use.
 */
public class Bitmap {
    private javax.microedition.lcdui.Image image;

    Bitmap(Object nativeImage) {
        this.image = (javax.microedition.lcdui.Image) nativeImage;
    }

    /**
     * A mutable image of the given size, filled with fillColor unless it is 0xFFFFFFFF (a new
     * mutable image is already white).
     */
    public static Bitmap create(int width, int height, int fillColor) {
        javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(width, height);
        // 0xFFFFFFFF is opaque white, which a new mutable image already holds, so the fill is
        // skipped.
        if (fillColor != 0xFFFFFFFF) {
            javax.microedition.lcdui.Graphics g = img.getGraphics();
            g.setColor(fillColor);
            g.fillRect(0, 0, width, height);
        }
        return new Bitmap(img);
    }

    public static Bitmap fromPixels(int[] argb, int width, int height) {
        // Passing true keeps each pixel's alpha. The result is immutable, so getGraphics cannot be
        // used on it.
        return new Bitmap(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
    }

    public static Bitmap createImage(byte[] data, int offset, int length) {
        return new Bitmap(javax.microedition.lcdui.Image.createImage(data, offset, length));
    }

    /**
     * Loads a PNG from the application jar.
     */
    public static Bitmap fromResource(String path) throws IOException {
        return new Bitmap(javax.microedition.lcdui.Image.createImage(path));
    }

    /**
     * Reads a whole PNG from the stream.
     */
    public static Bitmap load(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Stops when read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        return createImage(data, 0, data.length);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Graphics drawing into this image; only mutable images (see create) allow it.
     */
    public Graphics getGraphics() {
        // Images from fromPixels, createImage, fromResource and rotate, and this one after resize,
        // are immutable, and MIDP throws IllegalStateException for them here.
        return new Graphics(image.getGraphics());
    }

    /**
     * Every pixel as ARGB, row by row.
     */
    public int[] getPixels() {
        int width = getWidth();
        int height = getHeight();
        int[] argb = new int[width * height];
        getRgb(argb, 0, 0, 0, width, height);
        return argb;
    }

    /**
     * Copies the width-by-height block at (x, y) into buffer from offset, row stride width.
     */
    void getRgb(int[] buffer, int offset, int x, int y, int width, int height) {
        // The scan length equals width, so the rows lie back to back in buffer.
        image.getRGB(buffer, offset, width, x, y, width, height);
    }

    /**
     * A copy of the given size; this same bitmap when the size is unchanged.
     */
    public Bitmap scale(int width, int height) {
        if (width == getWidth() && height == getHeight()) {
            // This returns the same instance, so a later resize of the result also resizes this
            // bitmap.
            return this;
        }
        return fromPixels(scaledPixels(width, height), width, height);
    }

    /**
     * Scales this bitmap in place.
     */
    public void resize(int width, int height) {
        if (width == getWidth() && height == getHeight()) {
            return;
        }
        // Replaces the wrapped image. Graphics taken earlier still draw into the old one, and the
        // new image is immutable.
        image = javax.microedition.lcdui.Image.createRGBImage(scaledPixels(width, height), width, height, true);
    }

    private int[] scaledPixels(int width, int height) {
        int srcWidth = getWidth();
        int[] dest = new int[width * height];
        scalePixels(srcWidth, getHeight(), height, width, new int[srcWidth], dest);
        return dest;
    }

    /**
     * Nearest-neighbour scaling in 16.16 fixed point; each source row is read through getRgb into
     * rowBuffer. Note the new height comes before the new width.
     */
    void scalePixels(int srcWidth, int srcHeight, int height, int width, int[] rowBuffer, int[] dest) {
        // Sizes must be positive and below 32768, or the division fails or the shift overflows.
        // e.g. 100 wide to 50: xRatio = (100 << 16) / 50 = 2.0 in 16.16, so target x 10 reads
        // source x 20.
        int yRatio = (srcHeight << 16) / height;
        int xRatio = (srcWidth << 16) / width;
        int lastRow = -1;
        for (int y = 0; y < height; y++) {
            int srcY = (y * yRatio) >> 16;
            // When upscaling, several target rows map to one source row. This check reads that row
            // only once.
            if (srcY != lastRow) {
                getRgb(rowBuffer, 0, 0, srcY, srcWidth, 1);
                lastRow = srcY;
            }
            int destOffset = y * width;
            for (int x = 0; x < width; x++) {
                dest[destOffset + x] = rowBuffer[(x * xRatio) >> 16];
            }
        }
    }

    /**
     * Rotated by 90, 180 or 270 degrees clockwise.
     */
    public Bitmap rotate(int degrees) {
        int transform;
        switch (degrees) {
            case 90:
                transform = Sprite.TRANS_ROT90;
                break;
            case 180:
                transform = Sprite.TRANS_ROT180;
                break;
            case 270:
                transform = Sprite.TRANS_ROT270;
                break;
            default:
                throw new IllegalArgumentException("degrees " + degrees);
        }
        // Width and height swap for 90 and 270.
        return new Bitmap(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(), transform));
    }

    /**
     * Mirrored left to right; the mode is not used.
     */
    public Bitmap getMirrored(int mode) {
        return new Bitmap(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(), Sprite.TRANS_MIRROR));
    }

    /**
     * A plain image has one frame: itself.
     */
    public Bitmap getSubImage(int frame) {
        return this;
    }

    /**
     * Draws at (x, y) through the graphics; nativeGraphics is the platform graphics it targets.
     */
    protected void draw(Graphics g, Object nativeGraphics, int x, int y) {
        g.drawNative(image, x, y);
    }

    public boolean isAnimated() {
        return false;
    }

    /**
     * True only when the image is known to have no translucent pixel.
     */
    public boolean isOpaque() {
        return false;
    }
}
