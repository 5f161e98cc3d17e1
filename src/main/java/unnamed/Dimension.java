/*
 * Holds a width and a height and compares by both, with a hash built from the same two values so
 * equal sizes hash alike.
 */
package unnamed;

public final class Dimension
{
	private int width;
	private int height;

	public Dimension() {}

	public Dimension(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final String toString() {
		return new StringBuffer().append("width = ").append(this.width).append(" height = ").append(this.height).toString();
	}

	/**
	 * Example: width 10 and height 5 give (10 + 213) * 71 + 5 = 15838.
	 */
	public final int hashCode() {
		int hash = this.width;
		hash += 213;
		hash *= 71;
		return hash += this.height;
	}

	/**
	 * Equal when both width and height match. obj must be a Dimension.
	 */
	public final boolean equals(Object obj) {
		// The cast runs before any check, so a null or non-Dimension argument throws rather than
		// returning false.
		if ((((Dimension)obj).width == this.width) && (((Dimension)obj).height == this.height))
			return true;
		return false;
	}
}
