/*
 * Text-and-icon display component whose painting and sizing are handed to the style registry's
 * current renderer. Text is passed through the registry's translation table both on construction
 * and in setText. A ticker offset can scroll the text: startTimer arms it, update moves the offset
 * by 2 once each interval has passed, and stopTimer puts it back to 0. onShown, onIconChanged and
 * startTimer register the label as a ticker with its container. The first onShown call binds the
 * look and feel through accept.
 */
package unnamed;

import java.util.Hashtable;

public class Label extends Component {
    private String text = "";
    private Bitmap icon;
    /**
     * setAlignment limits this to 1, 3 or 4.
     */
    private int alignment = 1;
    private int spacing = 2;
    /**
     * 3 is the default. computeAvailableWidth subtracts the icon width in modes 3 and 1;
     * setCompact switches to mode 2.
     */
    private int mode = 3;
    private int gap = 2;
    
    private int offset = 0;
    private boolean animating = false;
    
    /**
     * Gate for the ticker: while false, startTimer does nothing and onShown does not register the
     * label.
     */
    private boolean tickerEnabled = true;
    
    private long lastTickTime;
    private long interval;
    
    /**
     * Scroll direction: true lowers the offset on each step, false raises it.
     */
    private boolean movingLeft;
    
    /**
     * Stored by setVisible and returned by isVisible; nothing else in this class reads it.
     */
    private boolean endsWithPoints = true;

    /** Whether the look and feel was bound to this label (once, when first shown). */
    private boolean bound;

    /**
     * Applies the "Label" style name and translates the text; labels are not focusable unless
     * changed later.
     */
    public Label(String text) {
        setStyleName("Label");
        this.text = text;
        this.translate();
        this.setFocusable(false);
    }
    
    /**
     * Package-level variant that takes a style name and fixes the alignment at 4. The text is
     * translated before the style is set.
     */
    Label(String text, String name) {
        this.text = text;
        this.translate();
        this.setFocusable(false);
        setAlignment(4);
        setStyleName(name);
    }

    public Label() {
        this("");
    }

    /**
     * The icon is stored directly rather than through setIcon, so onIconChanged is not run and an
     * animated icon is not registered as a ticker here.
     */
    public Label(Bitmap icon) {
        this("");
        this.icon = icon;
    }

    /**
     * Marks the label dirty and revalidates, since new text can change its preferred size.
     */
    public final void setText(String text) {
        this.text = text;
        this.translate();
        this.setDirty(true);
        revalidate();
    }
    
    /**
     * Swaps the text for its translation when the table has an entry for it. With no table, null
     * text or no entry, the text is kept as it is. For example, if the table maps "Back" to
     * "Retour", setText("Back") stores "Retour".
     */
    private void translate() {
        Object translated;
        Hashtable table;
        
        table = StyleRegistry.getInstance().getTranslations();
        if (table != null && this.text != null) {
            translated = table.get(this.text);
            if (translated != null) {
                this.text = (String)translated;
            }
        }
    }
    
    final void onShown() {
        super.onShown();
        Renderer r;
        
        if (!bound) {
            bound = true;
            r = StyleRegistry.getInstance().getRenderer();
            if (r instanceof ElementRenderer) {
                ((ElementRenderer) r).visit(this);
            }
        }
        if (hasFocus()) {
            r = StyleRegistry.getInstance().getRenderer();
            if (r instanceof ElementRenderer) {
                ((ElementRenderer)r).focusGained(this);
            }
        }
        // Registers for ticks only while enabled and a timer is running. getContainer() is not
        // null-checked here.
        if (this.tickerEnabled && this.animating && !isSelectable()) {
            getContainer().registerTicker(this);
        }
    }

    public final String getText() {
        return text;
    }

    public final void setIcon(Bitmap icon) {
        // Setting the same icon again does nothing: no repaint and no ticker registration.
        if (this.icon == icon) {
            return;
        }
        this.icon = icon;
        this.setDirty(true);
        onIconChanged();
        revalidate();
    }

    void onIconChanged() {
        super.onIconChanged();
        Container parent;
        
        // Only animated icons need ticks. A label with no container yet is not registered here.
        if (this.icon != null && this.icon.isAnimated()) {
            parent = getContainer();
            if (parent != null) {
                parent.registerTicker(this);
            }
        }
    }

    public final Bitmap getIcon() {
        return icon;
    }

    public final void setAlignment(int alignment) {
        // Any value other than 4, 3 or 1 throws and leaves the old alignment in place.
        if (alignment != 4 && alignment != 3 && alignment != 1) {
            throw new IllegalArgumentException("Alignment can't be set to " + alignment);
        }
        this.alignment = alignment;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setCompact(int gap) {
        // Sets mode 2 and the gap between icon and text. In that mode computeAvailableWidth() does
        // not subtract the icon width.
        this.mode = 2;
        this.gap = gap;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Vertical place of the text beside the icon: always 0, the top (4 would centre it).
     */
    public final int getVerticalAlignment() {
        return 0;
    }

    /**
     * Binds the look and feel to this label: it hears the label's focus, to run the ticker.
     */
    final void accept(ElementRenderer r) {
        addFocusListener(r);
    }
    
    public final int getGap() {
        return this.gap;
    }

    protected String describe() {
        return super.describe() + ", text = " + this.text + ", gap = " + this.gap;
    }

    public void paint(Graphics g) {
        StyleRegistry.getInstance().getRenderer().paintLabel(g, this);
    }

    protected Dimension calcPreferredSize() {
        return StyleRegistry.getInstance().getRenderer().computeLabelSize(this);
    }
    
    public final int getOffset() {
        return this.offset;
    }
    
    public final void setOffset(int o) {
        this.offset = o;
    }

    /**
     * Measures the text in the style's font against computeAvailableWidth. An available width of
     * zero or less, as before layout, never counts as overflowing.
     */
    public final boolean isOverflowing() {
        /* True when the text is wider than the space available for it. */
        int w, s;
        CellStyle style = getStyle();
        Font font = style.getFont();
        
        w = font.measureText(this.text);
        s = computeAvailableWidth();
        
        if (w > s && s > 0) {
            return true;
        }
        return false;
    }
    
    Bitmap currentIcon() {
        return this.icon;
    }
    
    /**
     * Starts from the component width, subtracts the paddings on sides 3 and 1 for the current
     * orientation, and in modes 3 and 1 also the icon width. For example, width 100, paddings of 2
     * and 2 and a 16-wide icon in mode 3 leave 80.
     */
    int computeAvailableWidth() {
        /* Compute the amount of real estate available for
         * the label's text. 
         */
        int w;
        Bitmap fg;
        CellStyle style;
        
        style = getStyle();
        w = getWidth();
        w -= style.getPaddingOriented(isMirrored(), 3);
        w -= style.getPaddingOriented(isMirrored(), 1);
        fg = currentIcon();
        
        if (fg != null) {
            if (this.mode == 3) {
                w -= fg.getWidth();
            } else if (this.mode == 1) {
                w -= fg.getWidth();
            }
        }
        return w;
    }
    
    /**
     * Does nothing while ticking is disabled. A selectable label is not registered with its
     * container, but the timer state is still set.
     */
    public final void startTimer(long interval, boolean dir) {
        if (!this.tickerEnabled) {
            return;
        }
        
        Container parent;
        
        if (!isSelectable() && (parent = getContainer()) != null) {
            parent.registerTicker(this);
        }
        // Timing starts now, so the first step comes only after interval milliseconds have passed.
        this.lastTickTime = System.currentTimeMillis();
        this.interval = interval;
        this.animating = true;
        this.movingLeft = true;
        
        // Right-to-left labels step the offset up by 2; all others step it down by 2.
        if (isMirrored()) {
            this.movingLeft = !this.movingLeft;
        }
    }
    
    /**
     * Puts the scroll back at the start and repaints.
     */
    public final void stopTimer() {
        this.animating = false;
        this.offset = 0;
        repaint();
    }
    
    public final boolean isTimerRunning() {
        return this.animating;
    }
    
    /**
     * Only toggles the ticker gate; a timer that is already running keeps stepping until
     * stopTimer.
     */
    public final void setEnabled(boolean b) {
        this.tickerEnabled = b;
    }
    
    public final boolean isEnabled() {
        return this.tickerEnabled;
    }
    
    public final void setVisible(boolean b) {
        this.endsWithPoints = b;
    }
    
    public final boolean isVisible() {
        return this.endsWithPoints;
    }
    
    /**
     * Returns true when anything needs repainting: the offset stepped, the animated icon advanced,
     * or the base update reported a change.
     */
    public final boolean update() {
        boolean force;
        boolean changed;
        
        force = false;
        // Steps at most once per call, however long the gap. With interval 100 and the last tick
        // 250 ms ago, the offset moves by 2 only once.
        if (this.animating && (this.lastTickTime + this.interval < System.currentTimeMillis())) {
            this.lastTickTime = System.currentTimeMillis();
            if (!this.movingLeft) {
                this.offset += 2;
            } else {
                this.offset -= 2;
            }
            force = true;
        }
        changed = false;
        // The cast assumes every animated bitmap implements Animation.
        if (this.icon != null && this.icon.isAnimated() && ((Animation)this.icon).tick()) {
            changed = true;
        }
        changed = super.update() || force || changed;
        return changed;
    }
}
