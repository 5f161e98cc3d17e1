package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Palette image with a base image plus frames. frameIndex 0 shows the base, and frameIndex i shows
 * frames[i - 1].
 */
public final class AnimatedImage extends PaletteImage implements Animation {
	private Frame[] frames;
	private int frameDelay;
	private boolean loop;
	private int frameIndex;
	private long lastFrameTime;

    private AnimatedImage(int width, int height, int[] palette, byte[] baseImage) {
        super(width, height, palette, baseImage);
    }

	/**
	 * Stream order: a palette size byte (0 to 255 entries), then one int per entry, then width,
	 * height, frame count, delay, the loop flag and width*height base pixels. Each later frame is
	 * a time delta, a full-image flag, and then either full pixels or a clearAbove flag plus rows
	 * ending with -1.
	 */
	public static AnimatedImage read(DataInputStream input) throws IOException {
		// Read the palette.
		int[] palette = new int[input.readByte() & 0xFF];

		for (int i = 0; i < palette.length; ++i)
			palette[i] = input.readInt();

		// Read the image width, height, frame count, frame delay and
		// loop flag.
		int width = input.readShort();
		int height = input.readShort();
		int frameCount = input.readByte() & 0xFF;
		// A delay of at least 1 keeps the % in tick from dividing by zero.
		int frameDelay = Math.max(1, input.readInt());
		boolean loop = input.readBoolean();

		if (width < 0 || height < 0) {
			throw new IOException("Invalid image size: " + width + "x" + height);
		}

		if (frameCount < 1) {
			throw new IOException("Invalid frame count: " + frameCount);
		}

		// Read the base image pixel data.
		byte[] baseImage = new byte[width*height];
		input.readFully(baseImage);

		// Create the AnimatedImage object.
		AnimatedImage image = new AnimatedImage(width, height, palette, baseImage);
		// The frame count includes the base image, so a count of 3 gives two stored frames.
		image.frames = new Frame[frameCount - 1];
		image.frameDelay = frameDelay;
		image.loop = loop;

		// Read the frames.
		int lastFrameTime = 0;
		byte[] lastFrameData = baseImage;
		Vector affectedRows = new Vector();
		Vector affectedRowsData = new Vector();
		for (int frame = 1; frame < frameCount; ++frame) {
			// Frame times add up. Deltas 100 and 50 give times 100 and 150.
			lastFrameTime += input.readInt();

			if (input.readBoolean()) {
				// This is a full-image frame - the stored image data is used directly.
				byte[] imageData = new byte[width * height];
				input.readFully(imageData);
				image.frames[frame - 1] = new Frame(lastFrameTime, imageData);
				lastFrameData = imageData;

				// Clear the row lists.
				affectedRowsData.removeAllElements();
				// A full frame starts a new base, so the row frames after it carry only their own
				// changes.
				affectedRows.removeAllElements();
			}
            else {
				// This is a row-based frame - the row contents are determined from that
				// of the previous frame.
				boolean clearAbove = input.readBoolean();

				// Rows build up across consecutive row frames, and every Frame built since the
				// last full frame receives the same two Vectors.
				for (int row = input.readShort(); row != -1; row = input.readShort()) {
					if (row < 0 || row >= height) {
						throw new IOException("Invalid row index: " + row);
					}

					byte[] rowPixels = new byte[width];
					input.readFully(rowPixels);

					// A row may be altered again, so remove it and add it back.
					Integer rowObj = new Integer(row);
					// A row that is changed again moves to the end and keeps only its newest
					// pixels, so each row index appears once.
					int otherIndex = affectedRows.indexOf(rowObj);
					if (otherIndex >= 0) {
						affectedRows.removeElementAt(otherIndex);
						affectedRowsData.removeElementAt(otherIndex);
					}

					affectedRows.addElement(rowObj);
					affectedRowsData.addElement(rowPixels);
				}

				image.frames[frame - 1] = new Frame(lastFrameTime, lastFrameData,
                        affectedRows, affectedRowsData, clearAbove);
			}
		}

		return image;
	}

	public final boolean tick() {
		// The first call only records the start time. Later calls return true only when the frame
		// to show has changed.
		if (this.lastFrameTime == 0) {
			// Not initialized.
			this.lastFrameTime = System.currentTimeMillis();
			return false;
		}
        else {
			// Work out which frame to draw and if any changes have taken place since the last
			// animation frame.
			long currentTime = System.currentTimeMillis();
			int sinceLast = (int)(currentTime - this.lastFrameTime);

			// When looping, frameDelay is the length of one cycle. With a delay of 1000, 2300 ms
			// elapsed counts as 300.
			if (this.loop) {
				// Repeat itself.
				sinceLast = sinceLast % this.frameDelay;
			}
            else if (sinceLast > this.frameDelay) {
				// Don't bother.
				return false;
			}

			// The last frame stays up until the elapsed time wraps below its own time, and then
			// display returns to the base image.
			if (this.frameIndex == this.frames.length) {
				// Last frame showing: wrap around to the base frame when due. With no frames but the
				// base there is nothing to change.
				if (this.frames.length == 0 || (sinceLast < this.frameDelay && sinceLast >= this.frames[this.frames.length - 1].getTime())) {
					return false;
				}

				this.frameIndex = 0;
				return true;
			}
            else if (sinceLast >= this.frames[this.frameIndex].getTime()) {
				// Advance to the next frame.
				++this.frameIndex;
				if (this.frameIndex > this.frames.length + 1) {
					this.frameIndex = 0;
				}
				return true;
			}

			return false;
		}
	}

	public final void render(Graphics g) {
		draw(g, g.getTarget(), 0, 0);
	}

	protected final void draw(Graphics g, Object nativeGraphics, int cx, int cy) {
		// The base image is drawn by the superclass.
		if (this.frameIndex == 0) {
			super.draw(g, nativeGraphics, cx, cy);
		}
        else {
			int width = getWidth();
			if (rowBuffer == null || rowBuffer.length < width) {
				rowBuffer = new int[width];
			}

			// Only rows inside the clip are drawn; startY and endY are relative to the image's
			// top.
			int minY = g.getClipY();
			int maxY = minY + g.getClipHeight();
			int startY = 0;
			int endY = getHeight();

			if (minY > cy) {
				startY = minY - cy;
			}

			if (maxY < cy + getHeight()) {
				endY = maxY - cy;
			}

			byte[] frameData = Frame.getPixels(this.frames[this.frameIndex - 1]);

			for (int y = startY; y < endY; ++y) {
				// A row changed in this frame is taken from its row data, and any other row from
				// the frame's full pixels.
				byte[] rowData = Frame.getRow(this.frames[this.frameIndex - 1], y);
				if (rowData != null) {
					for (int x = 0; x < width; ++x) {
						int p = rowData[x] & 0xFF;
						rowBuffer[x] = this.palette[p];
					}
				}
                else {
					int offset = y * width;
					for (int x = 0; x < width; ++x) {
						int p = frameData[x + offset] & 0xFF;
						rowBuffer[x] = this.palette[p];
					}
				}

				g.drawRgb(rowBuffer, 0, cx, cy + y, width, 1, true);
			}
		}
	}

	/**
	 * The copy is made before super.resize, because scale reads the current size and pixels.
	 */
	public final void resize(int aWidth, int aHeight) {
		AnimatedImage copy = (AnimatedImage)scale(aWidth, aHeight);
		super.resize(aWidth, aHeight);
		this.frames = copy.frames;
	}

	public final Bitmap scale(int aWidth, int aHeight) {
		int width = getWidth();
		int height = getHeight();

		// At the same size the same object is returned, not a copy.
		if (width == aWidth && height == aHeight) {
			// No need for scaling.
			return this;
		}
        else {
			AnimatedImage scaledCopy = new AnimatedImage(aWidth,
					aHeight, palette, scalePixels(this.pixels, aWidth, aHeight));

			scaledCopy.loop = this.loop;
			scaledCopy.frameDelay = this.frameDelay;
			scaledCopy.lastFrameTime = this.lastFrameTime;
			scaledCopy.frameIndex = this.frameIndex;
			scaledCopy.frames = new Frame[this.frames.length];

			byte[] lastFrame = pixels;
			byte[] lastScaledFrame = scaledCopy.pixels;

			// 16.16 fixed-point ratios. Scaling a width of 100 to 50 gives 2 << 16, which is
			// 131072.
			int yScale = (height << 16) / aHeight;
			int xScale = (width << 16) / aWidth;

			// Scale each frame.
			for (int i = 0; i < this.frames.length; ++i) {
				byte[] imageData = Frame.getPixels(this.frames[i]);

				byte[] scaledData;
				// Frames that share one pixel array by reference are scaled once, and the result
				// is shared.
				if (imageData != lastFrame) {
					// Create the resized pixel data.
					lastFrame = imageData;
					scaledData = lastScaledFrame = scalePixels(lastFrame, aWidth, aHeight);
				}
                else {
					// Use the pixel data of the last frame, as it was unchanged.
					scaledData = lastScaledFrame;
				}

				scaledCopy.frames[i] = new Frame(
                        this.frames[i].getTime(),
                        scaledData,
                        this.frames[i],
                        xScale,
                        yScale,
                        aWidth,
                        aHeight);
			}

			return scaledCopy;
		}
	}

	public final boolean isAnimated() {
		return true;
	}

	/**
	 * Returns null while the base image is showing; otherwise the snapshot covers rows from the
	 * frame's top to its bottom.
	 */
	final Rectangle getCurrentFrame() {
		int frameIndex = this.frameIndex;
		if (frameIndex == 0) {
			// Only the base frame has been drawn.
			return null;
		}
        else {
			if (frameIndex == this.frames.length) {
				frameIndex = 0;
			}

			return new Rectangle(
                    0,
                    this.frames[frameIndex].top,
                    new Dimension(
                            getWidth(),
                            this.frames[frameIndex].bottom - this.frames[frameIndex].top));
		}
	}
}
