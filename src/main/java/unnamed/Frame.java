package unnamed;

import java.util.Vector;

/**
 * One frame of an AnimatedImage: the time it starts, its full pixels and, for a frame built from
 * the one before it, the rows it changes. top and bottom are the first and last changed rows.
 */
final class Frame {
    private final int time;
    private final byte[] keyFrame;
    private int[] rowNumbers;
    private byte[][] rows;
    private boolean drawPrevious;
    int top;
    int bottom;

    Frame(int time, byte[] keyFrame) {
        this.time = time;
        this.keyFrame = keyFrame;
        // Every row may differ from the frame before.
        this.top = 0;
        this.bottom = keyFrame.length;
    }

    Frame(int time, byte[] keyFrame, Vector rowNumbers, Vector rowValues, boolean drawPrevious) {
        this.time = time;
        this.keyFrame = keyFrame;
        this.drawPrevious = drawPrevious;
        int count = rowNumbers.size();
        this.rowNumbers = new int[count];
        this.rows = new byte[count][];
        for (int i = 0; i < count; i++) {
            // Both vectors are read by the same index, so rowValues needs at least as many
            // elements as rowNumbers.
            this.rowNumbers[i] = ((Integer) rowNumbers.elementAt(i)).intValue();
            this.rows[i] = (byte[]) rowValues.elementAt(i);
        }
        findChangedRows();
    }

    /**
     * A copy of original scaled to width by height; xRatio and yRatio are the old size divided by
     * the new one, in 16.16 fixed point.
     */
    Frame(int time, byte[] keyFrame, Frame original, int xRatio, int yRatio, int width, int height) {
        this.time = time;
        this.keyFrame = keyFrame;
        this.drawPrevious = original.drawPrevious;
        // An original with no row list is a full frame, so the copy is also full.
        if (original.rowNumbers == null) {
            this.top = 0;
            this.bottom = keyFrame.length;
            return;
        }
        int count = original.rowNumbers.length;
        this.rowNumbers = new int[count];
        this.rows = new byte[count][];
        for (int i = 0; i < count; i++) {
            // Scales the row number and clamps it to the last row; with yRatio 2<<16 (halving),
            // row 10 becomes 5. Two rows can land on the same number.
            this.rowNumbers[i] = Math.min(height - 1, (original.rowNumbers[i] << 16) / yRatio);
            byte[] source = original.rows[i];
            byte[] row = new byte[width];
            for (int x = 0; x < width; x++) {
                // Nearest-neighbour sampling: with xRatio 0x8000 (doubling), x 3 reads source byte
                // 1. The index is clamped to the last byte.
                row[x] = source[Math.min(source.length - 1, (x * xRatio) >> 16)];
            }
            this.rows[i] = row;
        }
        findChangedRows();
    }

    private void findChangedRows() {
        // With no changed rows, top and bottom keep their values.
        if (rowNumbers.length == 0) {
            return;
        }
        top = rowNumbers[0];
        bottom = rowNumbers[0];
        for (int i = 1; i < rowNumbers.length; i++) {
            top = Math.min(top, rowNumbers[i]);
            bottom = Math.max(bottom, rowNumbers[i]);
        }
    }

    int getTime() {
        return time;
    }

    static byte[] getPixels(Frame frame) {
        return frame.keyFrame;
    }

    /**
     * The pixels of row y as this frame changes it, or null when it leaves the row as it was.
     */
    static byte[] getRow(Frame frame, int y) {
        if (frame.rowNumbers == null) {
            return null;
        }
        // Linear search, so when row numbers repeat the first match wins.
        for (int i = 0; i < frame.rowNumbers.length; i++) {
            if (frame.rowNumbers[i] == y) {
                return frame.rows[i];
            }
        }
        return null;
    }
}
