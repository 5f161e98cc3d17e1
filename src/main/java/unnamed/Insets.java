package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class Insets
{
	/**
	 * The default font has a null handle, and that null is what gets passed to the engine calls.
	 */
	private static Insets			DEFAULT_FONT	= new Insets(null);
	private static Hashtable			registry		= new Hashtable();
	private static boolean				kerningEnabled	= true;
	private Object				handle;

	Insets()
	{}

	private Insets(Object nativeObject)
	{
		this.handle = nativeObject;
	}

	private Insets(int type, int weight, int size)
	{
		this.handle = EventDispatcher.getInstance().getEngine().createFontHandle(type, weight,
			size);
	}

	/**
	 * Returns null for a key that was never registered.
	 */
	public static Insets findFont( String font )
	{
		return (Insets)registry.get( font );
	}

	public static boolean supportsBold() {
		return false;
	}

	public static boolean supportsItalic() {
		return false;
	}

	public static Insets loadFont(InputStream is) throws IOException {
		throw new IOException("Unsupported operation");
	}

	/**
	 * face is not used. Every call returns a new instance with a null handle.
	 */
	public static Insets createFont(String face) {
		return new Insets(null);
	}

	public void setStyle(byte style) {}

	/**
	 * Registering an existing key replaces the earlier font.
	 */
	public static Insets register(String fontKey, Bitmap img, int[] letterWidths, int[] letterIndices, String alphabet)
	{
		 RegisteredFont font = new RegisteredFont(img, letterWidths, letterIndices, alphabet);
			registry.put( fontKey, font );
			return font;
	}

	public static Insets createNative(int face, int style, int size)
	{
		return new Insets(face, style, size);
	}

	public int measureChars(char[] chars, int offset, int length)
	{
		return EventDispatcher.getInstance().getEngine().measureChars(this.handle, chars, offset, length);
	}

	// measures the text from its beginning up to end; start is not used
	public int measureString(String text, int start, int end)
	{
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

	public static Insets getDefault() {
		return DEFAULT_FONT;
	}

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

	/**
	 * Compares only ascent, descent and leading, and needs the exact same class. Different fonts
	 * with equal metrics count as equal. obj must not be null.
	 */
	public boolean equals(Object obj) {
		if (obj.getClass() == this.getClass()) {
			return (((Insets)obj).getAscent() == this.getAscent())
					&& (((Insets)obj).getDescent() == this.getDescent())
					&& (((Insets)obj).getLeading() == this
							.getLeading());
		}
		return false;
	}
}
