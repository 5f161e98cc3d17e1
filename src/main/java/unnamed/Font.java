/*
 * Font keeps an opaque handle and passes every measurement to the engine that EventDispatcher
 * returns. Bitmap fonts are built through register, stored under a key in a static table and
 * fetched again with findFont.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Font
{
	/**
	 * getNativeHandle returns null for this font, and Graphics.setFont turns that into the
	 * platform default font.
	 */
	private static Font			DEFAULT_FONT	= new Font(null);
	/**
	 * Maps keys to registered bitmap fonts; registering a key again replaces the earlier font.
	 */
	private static Hashtable			registry		= new Hashtable();
	private static boolean				kerningEnabled	= true;
	private Object				handle;

	Font()
	{}

	private Font(Object nativeObject)
	{
		this.handle = nativeObject;
	}

	private Font(int type, int weight, int size)
	{
		this.handle = EventDispatcher.getInstance().getEngine().createFontHandle(type, weight,
			size);
	}

	public static Font findFont( String font )
	{
		// Yields null when nothing is registered under the key.
		return (Font)registry.get( font );
	}

	public static boolean supportsBold() {
		return false;
	}

	public static boolean supportsItalic() {
		return false;
	}

	public static Font loadFont(InputStream is) throws IOException {
		throw new IOException("Unsupported operation");
	}

	public static Font createFont(String face) {
		// The face is ignored; the result has a null handle, just like the default font.
		return new Font(null);
	}

	public void setStyle(byte style) {}

	public static Font register(String fontKey, Bitmap img, int[] offsets, int[] widths, String alphabet)
	{
		 RegisteredFont font = new RegisteredFont(img, offsets, widths, alphabet);
			registry.put( fontKey, font );
			return font;
	}

	public static Font createNative(int face, int style, int size)
	{
		return new Font(face, style, size);
	}

	public int measureChars(char[] chars, int offset, int length)
	{
		return EventDispatcher.getInstance().getEngine().measureChars(this.handle, chars, offset, length);
	}

	// measures the text from its beginning up to end; start is not used
	public int measureString(String text, int start, int end)
	{
		// For "Hello" with end 3, the width of "Hel" is measured.
		return EventDispatcher.getInstance().getEngine().measureText(this.handle,
			text.substring(0, end));
	}

	public int measureText(String text) {
		return EventDispatcher.getInstance().getEngine().measureText(this.handle, text);
	}

	public int measureChar(char character) {
		return EventDispatcher.getInstance().getEngine().measureChar(this.handle, character);
	}

	public int getHeight() {
		return EventDispatcher.getInstance().getEngine().getHeight(this.handle);
	}

	public static Font getDefault() {
		return DEFAULT_FONT;
	}

	/**
	 * This does nothing for native fonts; Graphics.drawString calls drawChars only when the font
	 * is a RegisteredFont.
	 */
	void drawChars(Graphics g, char[] chars, int offset, int length, int x,
			int y)
	{}

	public int getAscent() {
		return EventDispatcher.getInstance().getEngine().getAscent(this.handle);
	}

	public int getDescent() {
		return EventDispatcher.getInstance().getEngine().getDescent(this.handle);
	}

	public int getLeading() {
		return EventDispatcher.getInstance().getEngine().getLeading(this.handle);
	}

	public static boolean isKerningEnabled() {
		return kerningEnabled;
	}

	final Object getNativeHandle() {
		return this.handle;
	}

	public boolean equals(Object obj) {
		// Fonts are equal when their classes match and their ascent, descent and leading match, so
		// two faces with the same metrics count as equal.
		if (obj.getClass() == this.getClass()) {
			return (((Font)obj).getAscent() == this.getAscent())
					&& (((Font)obj).getDescent() == this.getDescent())
					&& (((Font)obj).getLeading() == this
							.getLeading());
		}
		return false;
	}
}
