/*
 * Wraps encoded image bytes as a Bitmap that decodes only when something needs the pixels. Most
 * operations call decode() and delegate to the decoded image. decode() keeps its result behind a
 * WeakReference, so the memory can be reclaimed and the bytes decoded again on the next use. Width
 * and height are cached after the first lookup, with -1 meaning not yet known.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class LazyImage extends Bitmap {

    private byte[] data;
    private int width = -1;
    private int height = -1;
    
    private WeakReference cachedImage;

    private LazyImage(byte[] d) {
        // The base class gets no image; each pixel operation goes through decode() instead.
        super(null);
        this.data = d;
    }

    /**
     * Rejecting null here means a bad input fails at creation rather than at the first decode.
     */
    public static LazyImage create(byte[] data) {
        if (data == null) {
            throw new NullPointerException();
        }
        return new LazyImage(data);
    }

    // Decodes the bytes on demand, reusing the last decoded image while it is still reachable
    private Bitmap decode() {
        if (cachedImage != null) {
            Bitmap i = (Bitmap) cachedImage.get();
            if (i != null) {
                return i;
            }
        }

        // Decodes the whole array from offset 0 each time the weak cache is empty.
        Bitmap image = Bitmap.createImage(data, 0, data.length);
        cachedImage = new WeakReference(image);
        return image;
    }

    public Bitmap getSubImage(int frame) {
        return decode().getSubImage(frame);
    }

    public Graphics getGraphics() {
        return null;
    }

    public int getWidth() {
        // Once cached, the size is returned without decoding, even after the decoded image has
        // been reclaimed.
        if (width >= 0) {
            return width;
        }
        width = decode().getWidth();
        return width;
    }

    public int getHeight() {
        if (height >= 0) {
            return height;
        }
        height = decode().getHeight();
        return height;
    }

    protected void draw(Graphics g, Object obj, int x, int y) {
         decode().draw(g, obj, x, y);
    }

    void getRgb(int[] buffer, int offset, int x, int y, int width, int height) {
         decode().getRgb(buffer, offset, x, y, width, height);
    }

    public Bitmap rotate(int angle) {
        return decode().rotate(angle);
    }

    public Bitmap getMirrored(int mode) {
        return decode().getMirrored(mode);
    }

    public Bitmap scale(int newWidth, int newHeight) {
        return decode().scale(newWidth, newHeight);
    }

    public void resize(int newWidth, int newHeight) {
        decode().resize(newWidth, newHeight);
    }

    /**
     * Answers without decoding, so this never triggers a decode.
     */
    public boolean isAnimated() {
        return false;
    }
	
	public boolean isOpaque() {
        return decode().isOpaque();
    } 
        
}
