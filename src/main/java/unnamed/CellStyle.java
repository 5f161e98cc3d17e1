/*
 * Holds the drawing properties of a component: foreground and background colours, font, background
 * image, type, alignment and painter, border, transparency, padding, margin, and gradient settings
 * kept in an untyped extras array. Most setters change something only when the new value differs.
 * They then set that property's bit in changedFlags, unless silentChange is passed, and call
 * notifyChanged, which clears cachedRef and tells any registered StyleListener objects. Padding
 * and margin arrays store top, left, bottom and right at indices 0 to 3.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CellStyle
{
	private int				fgColor;
	private int				bgColor;
	private Font			font;
	private Bitmap			bgImage;
	private int[]			padding;
	private int[]			margin;
	private byte			transparency;
	private BackgroundPainter	bgPainter;
	private byte			bgType;
	private byte			bgAlign;
	private Object[]		extras;
	private Border			border;
	/**
	 * One bit per property changed since the last reset: 0x1 foreground, 0x2 background colour,
	 * 0x10 font, 0x20 background image, 0x80 transparency, 0x100 padding, 0x200 margin, 0x400
	 * border, 0x800 background type, 0x1000 background alignment.
	 */
	private short			changedFlags;
	private ListenerList	listeners;
	WeakReference			cachedRef;

	/**
	 * The padding and margin arrays must exist before setPadding and setMargin run, because both
	 * read them. Those calls set the padding and margin bits, so changedFlags is cleared at the
	 * end.
	 */
	public CellStyle() {
		this.fgColor = 0;
		this.bgColor = 16777215;
		this.font = Font.getDefault();
		// Stored as a byte, -1 is also what setTransparency(255) stores, since 255 cast to a byte
		// is -1.
		this.transparency = -1;
		this.bgType = 1;
		this.bgAlign = -95;
		this.border = null;
		this.padding = new int[4];
		this.margin = new int[4];
		this.setPadding(3, 3, 3, 3);
		this.setMargin(2, 2, 2, 2);
		this.changedFlags = 0;
	}

	/**
	 * The private constructor applies all defaults first and then overwrites colours, font,
	 * transparency and image directly; padding, margin and border then go through their setters.
	 */
	public CellStyle(CellStyle old) {
		// Takes the effective transparency, so a source with an animated or opaque background
		// image gives -1 here whatever value it stored.
		this(old.fgColor, old.bgColor, old.font, old.getEffectiveTransparency(), old.bgImage);
		this.setPadding(old.padding[0], old.padding[2], old.padding[1], old.padding[3]);
		this.setMargin(old.margin[0], old.margin[2], old.margin[1], old.margin[3]);
		this.setBorder(old.border);
		// The setters above set change bits, so clearing them here leaves a fresh copy reporting
		// no changes. bgType and bgAlign are assigned afterwards without touching the flags.
		this.changedFlags = 0;
		this.bgType = old.bgType;
		this.bgAlign = old.bgAlign;
		if (old.extras != null) {
			this.extras = new Object[old.extras.length];
			// The extras array is new, but its elements are the same objects as in the source.
			System.arraycopy(old.extras, 0, this.extras, 0, this.extras.length);
		}
	}

	private CellStyle(int fgColor, int bgColor, Font font, byte transparency, Bitmap bgImage) {
		this();
		this.fgColor = fgColor;
		this.bgColor = bgColor;
		this.font = font;
		this.transparency = transparency;
		this.bgImage = bgImage;
	}

	public final int getBgColor() {
		return this.bgColor;
	}

	public final Bitmap getBgImage() {
		return this.bgImage;
	}

	public final byte getBgType() {
		return this.bgType;
	}

	public final byte getBgAlign() {
		return this.bgAlign;
	}

	/**
	 * extras layout: [0] gradient start colour, [1] gradient end colour, [2] and [3] the relative x
	 * and y of a radial gradient's centre, [4] its relative size. The start colour needs at least
	 * two entries even though it reads index 0.
	 */
	public final int getGradientStartColor() {
		if ((this.extras != null) && (this.extras.length > 1))
			return ((Integer)this.extras[0]).intValue();
		return 16777215;
	}

	public final int getGradientEndColor() {
		if ((this.extras != null) && (this.extras.length > 1))
			return ((Integer)this.extras[1]).intValue();
		return 0;
	}

	/**
	 * Each gradient getter falls back to its default while extras is too short. With three
	 * entries, the start colour, end colour and x come from the array, while y stays 0.5 and size
	 * stays 1.0. An entry of the wrong boxed type throws ClassCastException.
	 */
	public final float getGradientX() {
		if ((this.extras != null) && (this.extras.length > 2))
			return ((Float)this.extras[2]).floatValue();
		return 0.5f;
	}

	public final float getGradientY() {
		if ((this.extras != null) && (this.extras.length > 3))
			return ((Float)this.extras[3]).floatValue();
		return 0.5f;
	}

	public final float getGradientSize() {
		if ((this.extras != null) && (this.extras.length > 4))
			return ((Float)this.extras[4]).floatValue();
		return 1.0f;
	}

	public final int getFgColor() {
		return this.fgColor;
	}

	public final Font getFont() {
		return this.font;
	}

	public final void setBgColor(int backgroundColor)
	{
		this.setBgColor(backgroundColor, false);
	}

	public final void setBgImage(Bitmap backgroundImage)
	{
		this.setBgImage(backgroundImage, false);
	}

	/**
	 * As with the other property setters, an equal value neither sets the flag nor notifies
	 * listeners.
	 */
	public final void setBgType(byte backgroundType)
	{
		if (this.bgType != backgroundType) {
			this.bgType = backgroundType;
			this.changedFlags |= 2048;
			this.notifyChanged("bgType");
		}
	}

	public final void setBgAlign(byte backgroundAlign)
	{
		if (this.bgAlign != backgroundAlign) {
			this.bgAlign = backgroundAlign;
			this.changedFlags |= 4096;
			this.notifyChanged("bgAlign");
		}
	}

	public final void setFgColor(int c)
	{
		if (this.fgColor != c) {
			this.fgColor = c;
			this.changedFlags |= 0x0001;
			this.notifyChanged("fgColor");
		}
	}

	/**
	 * Counts as a change when going from null to a font, or when the current font does not equal
	 * the new one, including a new null. Null replaced by null is not a change.
	 */
	public final void setFont(Font font)
	{
		if (((this.font == null) && (font != null)) || ((this.font != null) && (!this.font.equals(font)))) {
			this.font = font;
			this.changedFlags |= 0x0010;
			this.notifyChanged("font");
		}
	}

	/**
	 * Returns -1, the constructor default, whenever the background image is animated or opaque.
	 * Otherwise returns the stored value.
	 */
	public final byte getEffectiveTransparency() {
		if ((this.bgImage != null) && ((this.bgImage.isAnimated()) || (this.bgImage.isOpaque())))
			return -1;
		return this.transparency;
	}

	public final void setTransparency(int alpha)
	{
		this.applyTransparency(alpha, false);
	}

	/**
	 * Arguments come in top, bottom, left, right order but are stored at indices 0, 2, 1 and 3.
	 * All four are checked before any write, so a negative value throws and leaves the padding
	 * unchanged.
	 */
	public final void setPadding(int top, int bottom, int left, int right)
	{
		if (top >= 0 && left >= 0 && right >= 0 && bottom >= 0) {
			if (this.padding[0] != top || this.padding[2] != bottom || this.padding[1] != left ||
					this.padding[3] != right) {
				this.padding[0] = top;
				this.padding[2] = bottom;
				this.padding[1] = left;
				this.padding[3] = right;
				this.changedFlags |= 0x0100;
				this.notifyChanged("padding");
			}
			return;
		}
		throw new IllegalArgumentException( "padding cannot be negative" );
	}

	public final void setMargin(int top, int bottom, int left, int right)
	{
		if (top >= 0 && left >= 0 && right >= 0 && bottom >= 0) {
			if (this.margin[0] != top || this.margin[2] != bottom || this.margin[1] != left ||
					this.margin[3] != right) {
				this.margin[0] = top;
				this.margin[2] = bottom;
				this.margin[1] = left;
				this.margin[3] = right;
				this.changedFlags |= 0x0200;
				this.notifyChanged("margin");
			}
			return;
		}
		throw new IllegalArgumentException( "margin cannot be negative" );
	}

	public final void setMarginSide(int orientation, int value)
	{
		this.applyMarginSide(orientation, value, false);
	}

	/**
	 * Only sides 0 to 3 are accepted; anything else throws. With mirror true, orientation 1 reads
	 * padding[3] and orientation 3 reads padding[1], so left and right swap while 0 and 2 stay as
	 * they are.
	 */
	public final int getPaddingOriented(boolean mirror, int orientation)
	{
		int side = orientation;

		if ( orientation >= 0 && orientation <= 3 )
		{
			// mirrored layouts swap sides 1 and 3
			if ( mirror )
			{
				switch ( orientation )
				{
				 case 1:
					side = 3;
					break;
				 case 3:
					side = 1;
					break;
				}
			}
			return this.padding[side];
		}
		throw new IllegalArgumentException( "wrong orientation "+side );
	}

	public final int getPadding(int orientation)
	{
		StyleRegistry.getInstance().isRTL();
		return this.getPaddingOriented(false, orientation);
	}

	public final int getMargin(int orientation)
	{
		StyleRegistry.getInstance().isRTL();
		return this.getMarginOriented(false, orientation);
	}

	public final int getMarginOriented(boolean mirror, int orientation)
	{
		int side = orientation;

		if ( orientation >= 0 && orientation <= 3 )
		{
			// mirrored layouts swap sides 1 and 3
			if ( mirror )
			{
				switch ( orientation )
				{
				 case 1:
					side = 3;
					break;
				 case 3:
					side = 1;
					break;
				}
			}
			return this.margin[side];
		}
		throw new IllegalArgumentException( "wrong orientation "+side );
	}

	/**
	 * With silentChange the background-colour bit stays clear, but listeners are still notified
	 * and cachedRef is still cleared.
	 */
	public final void setBgColor(int backgroundColor, boolean silentChange)
	{
		if (this.bgColor != backgroundColor) {
			this.bgColor = backgroundColor;
			if (!silentChange)
				this.changedFlags |= 2;
			this.notifyChanged("bgColor");
		}
	}

	public final void setBgImage(Bitmap backgroundImage, boolean silentChange)
	{
		if (this.bgImage != backgroundImage) {
			this.bgImage = backgroundImage;
			if (!silentChange)
				this.changedFlags |= 32;
			this.notifyChanged("bgImage");
		}
	}

	final void setExtras(Object[] extras) {
		this.extras = extras;
	}

	/**
	 * Accepts 0 to 255 and stores the value as a byte, so 130 is kept as -126 and 255 as -1.
	 * getEffectiveTransparency returns that byte unchanged.
	 */
	private void applyTransparency(int alpha, boolean silentChange)
	{
		if (alpha >= 0 && alpha <= 255) {
			if (this.transparency != (byte)alpha) {
				this.transparency = (byte)alpha;
				this.changedFlags |= 128;
				this.notifyChanged("transparency");
			}
			return;
		}
		throw new IllegalArgumentException( "valid values are between 0-255" );
	}

	/**
	 * Indexes the margin array directly with no mirroring, so orientation 1 is the left side and 2
	 * the bottom. The orientation is checked before the value.
	 */
	public final void applyMarginSide(int orientation, int value, boolean silentChange)
	{
		if ( orientation >= 0 && orientation <= 3 ) {
			if ( value >= 0 ) {
				if ( this.margin[orientation] != value ) {
					this.margin[orientation] = value;
					if ( !silentChange )
					{
						this.changedFlags |= 512;
					}
					this.notifyChanged("margin");
				}
				return;
			}
			throw new IllegalArgumentException( "margin cannot be negative" );
		}
		throw new IllegalArgumentException( "wrong orientation "+orientation );
	}

	/**
	 * Runs after each real property change. With no listeners it only drops the cached reference.
	 */
	private void notifyChanged(String changeType) {
		this.cachedRef = null;
		if (this.listeners == null)
			return;
		this.listeners.fireStyleChanged(changeType, this);
	}

	/**
	 * The listener list is created on first use, so a style with no listeners keeps none.
	 */
	public final void addListener(StyleListener listener)
	{
		if (this.listeners == null)
			this.listeners = new ListenerList();
		this.listeners.addListener(listener);
	}

	public final void removeListener(StyleListener listener)
	{
		if (this.listeners != null)
			this.listeners.removeListener(listener);
	}

	final void resetChanged() {
		this.changedFlags = 0;
	}

	public final void setBorder(Border border)
	{
		if ( (this.border == null && border != null) || (this.border != null && !this.border.equals(border)) )
		{
			this.border = border;
			this.changedFlags |= 1024;
			this.notifyChanged("border");
		}
	}

	public final Border getBorder() {
		return this.border;
	}

	public final BackgroundPainter getBgPainter() {
		return this.bgPainter;
	}

	/**
	 * Replaces the painter without setting a change bit or notifying listeners.
	 */
	public final void setBgPainter(BackgroundPainter bgPainter) {
		this.bgPainter = bgPainter;
	}
}
