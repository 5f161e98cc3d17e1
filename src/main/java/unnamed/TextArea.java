package unnamed;

import java.util.Vector;

/**
 * Text area: text broken into lines that fit the width (word wrap), drawn row under row. It also
 * answers what the look and feel reads from a text field (cursor, input mode).
 */
public class TextArea extends Component {
    private String text = "";
    private int rows = 1;
    private int columns;
    private int constraint;
    private int align = 1;
    /**
     * Rows are 2 pixels apart by default; setCompact changes the gap.
     */
    private int spacing = 2;
    private boolean scrollable = true;
    private boolean growByContent = true;
    /**
     * Kept within 0..text.length() by setText and setCaretPosition.
     */
    private int cursorPosition;

    /**
     * Lines of the text, broken for linesWidth; null when they must be computed again
     */
    private Vector lines;
    /**
     * Width the cached lines were broken for. -1 matches no real width.
     */
    private int linesWidth = -1;

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        setFocusable(true);
        setStyleName("TextArea");
        setText(text);
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        this.text = text;
        // Clamps the cursor when the new text is shorter: cursor 10 with a 4-char text becomes 4.
        if (cursorPosition > text.length()) {
            cursorPosition = text.length();
        }
        // Drops the cached lines; getLines breaks the text again on next use.
        lines = null;
        setDirty(true);
        repaint();
    }

    public String getText() {
        return text;
    }

    /**
     * A new width breaks the text into other lines, so the preferred size is computed again.
     */
    public void setWidth(int width) {
        // Marks dirty only on a real change, so setting the same width again keeps the computed
        // size.
        if (width != getWidth()) {
            setDirty(true);
        }
        super.setWidth(width);
    }

    /**
     * Text is never edited in place (the screens open the phone's editor), so it is not kept.
     */
    public void setEditable(boolean editable) {
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Whether the rows grow with the number of lines of the text.
     */
    public void setGrowByContent(boolean growByContent) {
        this.growByContent = growByContent;
        setDirty(true);
    }

    /**
     * Rows for the preferred height.
     */
    public int getRows() {
        if (growByContent) {
            // Rows 1 with three lines of text gives 3; rows 5 with two lines stays 5.
            return Math.max(rows, getLineCount());
        }
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * 1 when the preferred width comes from the text (no column count), else 0.
     */
    public int getSizingMode() {
        return columns > 0 ? 0 : 1;
    }

    public static char getWidestChar() {
        return 'W';
    }

    /**
     * Input constraint bits; 0x10000 (password) masks the text.
     */
    public int getConstraint() {
        return constraint;
    }

    /**
     * 1 left, 3 right, 4 centre.
     */
    public int getAlign() {
        return align;
    }

    /**
     * Gap in pixels between rows.
     */
    public int getSpacing() {
        return spacing;
    }

    /**
     * Sets the gap in pixels between rows.
     */
    public void setCompact(int gap) {
        spacing = gap;
        setDirty(true);
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    public void setCaretPosition(int position) {
        // Clamped to the text: -3 gives 0, and 50 on a 10-char text gives 10.
        cursorPosition = Math.max(0, Math.min(position, text.length()));
        repaint();
    }

    /**
     * Text is typed in the phone's own editor, so no input mode is shown in the field.
     */
    public String getInputModeLabel() {
        return "Abc";
    }

    public String[] getInputModes() {
        return new String[] {"Abc"};
    }

    public boolean isIndicatorHidden() {
        return true;
    }

    public boolean isModeIndicatorShown() {
        return false;
    }

    public int getIndicatorPosition() {
        return 3;
    }

    public boolean showsLastChar() {
        return false;
    }

    /**
     * Number of lines of the text at the current width.
     */
    public int getLineCount() {
        return getLines().size();
    }

    /**
     * Line i of the text at the current width.
     */
    public String getLine(int i) {
        return (String) getLines().elementAt(i);
    }

    private Vector getLines() {
        CellStyle style = getStyle();
        int width = getWidth();
        // Before layout the width can be 0 or less, so the screen width is used instead.
        if (width <= 0) {
            width = EventDispatcher.getInstance().getWidth();
        }
        width -= style.getPadding(1) + style.getPadding(3);
        // The cache holds only while the width matches; setText clears it when the text changes.
        if (lines == null || width != linesWidth) {
            lines = breakLines(text, style.getFont(), width);
            linesWidth = width;
        }
        return lines;
    }

    /**
     * Breaks at newlines, and between words where a line would be wider than width; a word wider
     * than the whole width is cut.
     */
    private static Vector breakLines(String text, Font font, int width) {
        Vector v = new Vector();
        int start = 0;
        int length = text.length();
        while (start < length) {
            int end = start;
            int lastSpace = -1;
            while (end < length && text.charAt(end) != '\n') {
                if (text.charAt(end) == ' ') {
                    lastSpace = end;
                }
                // end > start lets the first char of a line through even if wider than width, so
                // every pass advances.
                if (end > start && font.measureText(text.substring(start, end + 1)) > width) {
                    break;
                }
                end++;
            }
            // The line ends at the text end or a newline. The newline is skipped, not kept in the
            // line.
            if (end >= length || text.charAt(end) == '\n') {
                v.addElement(text.substring(start, end));
                start = end + 1;
            } else if (lastSpace > start) {
                v.addElement(text.substring(start, lastSpace));
                start = lastSpace + 1;
            } else {
                // With no space after the line start, the word is cut; the next line starts at the
                // char that did not fit.
                v.addElement(text.substring(start, end));
                start = end;
            }
        }
        // Empty text still gives one empty line, so getLineCount is at least 1. A trailing newline
        // adds no empty line.
        if (v.size() == 0) {
            v.addElement("");
        }
        return v;
    }

    protected Dimension calcPreferredSize() {
        return StyleRegistry.getInstance().getRenderer().computeDefaultTextSize(this);
    }

    public void paint(Graphics g) {
        StyleRegistry.getInstance().getRenderer().paintTextArea(g, this);
    }
}
