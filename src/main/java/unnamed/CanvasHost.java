/*
 * Adapts the engine's device calls to MIDP. Canvas callbacks for keys, pointer, size and
 * visibility go through static hooks to the singleton EventDispatcher. Screen size, colour count,
 * key codes and font metrics are answered from the GameScreen canvas, the Display or lcdui Font.
 * init must run first, since it creates the canvas and fetches the Display that most methods read.
 * Font handles are lcdui Font objects passed around as Object. Text editing makes a native TextBox
 * the current displayable, and refreshDisplay makes the canvas current again whenever anything
 * else is showing.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * MIDP back-end: owns the platform Display, the full-screen GameScreen canvas every frame is
 * painted on, and the native text box used for editing.
 */
final class CanvasHost extends Engine {
    /**
     * Static, so every CanvasHost shares the Display fetched by the most recent init; any method
     * that touches it needs init to have run first.
     */
    static Display display;
    static final Command confirmCommand = new Command("OK", Command.OK, 1);
    private static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    private GameScreen canvas;
    TextBox textBox;
    /**
     * Set by editText together with textBox; each call replaces both, and they stay on the host
     * after the call returns.
     */
    Component editTarget;

    /**
     * The canvas is built before the Display is fetched; midlet must really be a MIDlet, or the
     * cast throws ClassCastException.
     */
    final void init(Object midlet) {
        canvas = new GameScreen(this);
        canvas.setFullScreenMode(true);
        display = Display.getDisplay((MIDlet) midlet);
    }

    static Canvas getCanvas(CanvasHost host) {
        return host.canvas;
    }

    static void onKeyPressed(CanvasHost host, int keyCode) {
        EventDispatcher.getInstance().keyPressed(keyCode);
    }

    static void onKeyReleased(CanvasHost host, int keyCode) {
        EventDispatcher.getInstance().keyReleased(keyCode);
    }

    static void onPointerDragged(CanvasHost host, int x, int y) {
        // The dispatcher takes coordinate arrays, so each single pointer event is wrapped as
        // one-element x and y arrays.
        EventDispatcher.getInstance().dragEvent(new int[] {x}, new int[] {y});
    }

    static void onPointerPressed(CanvasHost host, int x, int y) {
        EventDispatcher.getInstance().pressEvent(new int[] {x}, new int[] {y});
    }

    static void onPointerReleased(CanvasHost host, int x, int y) {
        EventDispatcher.getInstance().releaseEvent(new int[] {x}, new int[] {y});
    }

    static void onSizeChanged(CanvasHost host, int w, int h) {
        EventDispatcher.getInstance().sizeChanged(w, h);
    }

    static void onHideNotify(CanvasHost host) {
        EventDispatcher.getInstance().hideNotify();
    }

    static void onShowNotify(CanvasHost host) {
        EventDispatcher.getInstance().showNotify();
    }

    /**
     * Index 0 gets one fixed code and every other index gets the second; each call returns a new
     * one-element array.
     */
    final int[] getSoftKeyCodes(int idx) {
        if (idx == 0) {
            return new int[] {-6};
        }
        return new int[] {-7};
    }

    final int getBackKeyCode() {
        return -11;
    }

    final int getClearKeyCode() {
        return -8;
    }

    final int getSelectKeyCode() {
        return -5;
    }

    final int getScreenWidth() {
        return canvas.getWidth();
    }

    final int getScreenHeight() {
        return canvas.getHeight();
    }

    final int getColorCount() {
        return display.numColors();
    }

    /**
     * Digit keys give no game action, so keypad text entry is not taken for navigation.
     */
    final int getKeyAction(int keyCode) {
        // Every code from 48 upward returns 0, not only digits: '5' (53) gives 0, while '*' (42),
        // '#' (35) and negative codes still reach getGameAction.
        if (keyCode >= '0') {
            return 0;
        }
        try {
            return canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    final void vibrate(int duration) {
        display.vibrate(duration);
    }

    final void playNotificationSound(int type) {
        AlertType.INFO.playSound(display);
    }

    final Object getGraphics() {
        return canvas.getGraphics();
    }

    final void flushGraphics() {
        canvas.flushGraphics();
    }

    final void refreshDisplay() {
        // Switches only when another displayable, such as the edit text box, is current, so
        // repeated calls change nothing once the canvas shows.
        if (display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
    }

    /**
     * Shows the native text box and blocks (keeping the event thread painting) until the canvas
     * reports OK or Cancel.
     */
    final void editText(Component cmp, int maxSize, int constraint, String text) {
        editTarget = cmp;
        // The box has an empty title; TextBox throws IllegalArgumentException if maxSize is zero
        // or less, or if text is longer than maxSize or not allowed by constraint.
        textBox = new TextBox("", text, maxSize, constraint);
        textBox.addCommand(confirmCommand);
        textBox.addCommand(cancelCommand);
        // The canvas becomes the command listener, so the OK and Cancel commands added above are
        // reported to it.
        textBox.setCommandListener(canvas);
        display.setCurrent(textBox);
        canvas.setStopped(false);
        EventDispatcher.getInstance().invokeSafely(canvas);
    }

    final Object createFontHandle(int face, int style, int size) {
        return Font.getFont(face, style, size);
    }

    private static Font font(Object handle) {
        // A null handle means the platform default font; any other handle must be a Font from
        // createFontHandle, or the cast fails.
        if (handle == null) {
            return Font.getDefaultFont();
        }
        return (Font) handle;
    }

    final int measureChars(Object handle, char[] chars, int offset, int length) {
        return font(handle).charsWidth(chars, offset, length);
    }

    final int measureText(Object handle, String text) {
        return font(handle).stringWidth(text);
    }

    final int measureChar(Object handle, char c) {
        return font(handle).charWidth(c);
    }

    final int getHeight(Object handle) {
        return font(handle).getHeight();
    }

    final int getAscent(Object handle) {
        return font(handle).getBaselinePosition();
    }

    final int getDescent(Object handle) {
        Font f = font(handle);
        // Descent is the part below the baseline: a font 16 pixels high with its baseline at 13
        // gives 3.
        return f.getHeight() - f.getBaselinePosition();
    }

    final int getLeading(Object handle) {
        return 0;
    }
}
