/*
 * Drives the UI toolkit inside the running emulated app. Pure layout and drawing checks build
 * panels and bitmaps directly and read back their coordinates or pixels. The interactive checks
 * show a form or dialog, send key presses through Emu, and wait on the screen the engine reports
 * as current. Any work that must run on the event thread goes through the dispatcher, either with
 * callAndWait or postRunnable. Most of these tests end by returning to the main menu, so the next
 * test starts from the same screen.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelratra.ui.KayakTravelApp;
import com.pelratra.ui.MessageDialog;

/** The UI toolkit, in the running app: layouts, focus and commands, dialogs, lists, text fields, styles, resources. */
public class ToolkitTest {

    @BeforeClass
    public static void startApp() throws Exception {
        // The app is opened once for the whole class, and every test runs against it.
        Emu.open(null);
    }

    private static void onEdt(Runnable r) {
        // Blocks the calling test thread until the event thread has run r, so reads made
        // afterwards see its effects.
        EventDispatcher.getInstance().callAndWait(r);
    }

    /**
     * A leaf of fixed preferred size with no margin, so its computed position depends only on the
     * layout.
     */
    private static Component box(int w, int h) {
        Component b = new Component();
        b.setWidthHint(w);
        b.setHeightHint(h);
        b.getStyle().setMargin(0, 0, 0, 0);
        return b;
    }

    /**
     * Padding is removed so children start at 0,0; the size is set before relayout so the layout
     * works within exactly w by h.
     */
    private static Panel panel(LayoutManagerBase layout, int w, int h, Component... children) {
        Panel p = new Panel(layout);
        p.getStyle().setPadding(0, 0, 0, 0);
        for (Component c : children) {
            p.add(c);
        }
        p.setWidth(w);
        p.setHeight(h);
        p.relayout();
        return p;
    }

    @Test
    public void layoutsPlaceTheirChildren() {
        Component a = box(30, 10), b = box(40, 20), c = box(50, 5);
        Panel p = panel(new BoxLayout(BoxLayout.Y_AXIS), 100, 100, a, b, c);
        // Stacked heights 10, 20 and 5 put b at 10 and c at 10 + 20 = 30, and the preferred height
        // is their sum, 35.
        assertEquals(10, b.getY());
        assertEquals(30, c.getY());
        assertEquals(35, p.getPreferredHeight());
        // flow: a row holds what fits, the rest wraps under the tallest of the row
        a = box(30, 10); b = box(40, 20); c = box(50, 5);
        panel(new FlowLayout(), 100, 100, a, b, c);
        // Widths 30 and 40 fit in 100, so b starts at 30; c's 50 would end at 120, so it wraps to
        // x 0 at y 20, the height of b, the tallest box in the first row.
        assertEquals(30, b.getX());
        assertEquals(0, c.getX());
        assertEquals(20, c.getY());
        // a 2x2 grid with five children grows a third row of equal cells
        Component[] cells = {box(5, 5), box(5, 5), box(5, 5), box(5, 5), box(5, 5)};
        panel(new GridLayout(2, 2), 100, 90, cells);
        // Five cells in two columns need three rows, so each row is 90 / 3 = 30 high; the fifth
        // cell starts at 2 × 30 = 60 and cells[3] sits in the second column at 100 / 2 = 50.
        assertEquals(60, cells[4].getY());
        assertEquals(50, cells[3].getX());
        assertEquals(30, cells[4].getHeight());
        // border: north and south keep their height, west its width, center takes the rest
        Component n = box(10, 15), s = box(10, 25), w = box(20, 10), ctr = box(1, 1);
        Panel bp = new Panel(new BorderLayout());
        bp.getStyle().setPadding(0, 0, 0, 0);
        bp.add("North", n);
        bp.add("South", s);
        bp.add("West", w);
        bp.add("Center", ctr);
        bp.setWidth(100);
        bp.setHeight(100);
        bp.relayout();
        assertEquals(100, n.getWidth());
        // North takes 15 and south 25 of the 100, so south starts at 75; the center starts after
        // west's 20 and keeps the remaining 80 by 100 − 15 − 25 = 60.
        assertEquals(75, s.getY());
        assertEquals(20, ctr.getX());
        assertEquals(80, ctr.getWidth());
        assertEquals(60, ctr.getHeight());
        // south stands its bottom margin above the bottom edge
        s.getStyle().setMargin(2, 6, 0, 0);
        bp.relayout();
        // Only the second margin value moves south: 100 − 25 − 6 = 69, which makes it the bottom
        // margin.
        assertEquals(69, s.getY());
        // setting a border layout ends scrolling, so the south line stays in view; a border panel
        // made scrollable again lays out on its preferred height
        Component tall = box(10, 300), line = box(10, 10);
        bp = new Panel(new FlowLayout());
        bp.getStyle().setPadding(0, 0, 0, 0);
        bp.setScrollable(true);
        bp.setLayout(new BorderLayout());
        bp.add("Center", tall);
        bp.add("South", line);
        bp.setWidth(100);
        bp.setHeight(100);
        bp.relayout();
        // With scrolling ended, the panel keeps its 100 height and the 10-high south line sits at
        // 90, even though the center asks for 300.
        assertEquals(90, line.getY());
        bp.setScrollable(true);
        bp.relayout();
        // Once scrolling is on again, the center gets its full preferred 300 rather than what is
        // left of the 100.
        assertEquals(300, tall.getHeight());
        // a text area measured before layout, at the screen width, takes its lines at its own width
        TextArea text = new TextArea("one two three four five six seven");
        Panel col = new Panel(new BoxLayout(BoxLayout.Y_AXIS));
        col.add(text);
        // The preferred height is taken before any width is set, which measures the text at the
        // screen width; the layout at 60 must then measure it again and not reuse that result.
        col.getPreferredHeight();
        col.setWidth(60);
        col.relayout();
        assertEquals(StyleRegistry.getInstance().getRenderer().computeDefaultTextSize(text).getHeight(), text.getHeight());
    }

    @Test
    public void keysMoveFocusAndSoftKeysRunCommands() throws Exception {
        final Container menu = Emu.menu();
        // Focus starts on the first menu entry; right and then down must land on the Status entry.
        onEdt(() -> menu.getContent().getComponentAt(0).requestFocus());
        Emu.key(-4);
        Emu.key(-2);
        assertEquals("Status", ((Label) menu.getFocused()).getText());
        // a focused label too wide for its cell runs its ticker, and stops it when left
        final Label feedback = (Label) menu.getContent().getComponentAt(7);
        onEdt(() -> feedback.setText("Feedback and ideas"));
        Emu.key(-2);
        assertSame(feedback, menu.getFocused());
        assertTrue(feedback.isTimerRunning());
        Emu.key(-3);
        Emu.key(-1);
        Emu.key(-1);
        // Moving focus away from the label stops its ticker timer.
        assertFalse(feedback.isTimerRunning());
        onEdt(() -> feedback.setText("Feedback"));
        assertEquals("Flight", ((Label) menu.getFocused()).getText());

        // three commands: the newest on the left soft key, the others in a menu on the right
        final Vector heard = new Vector();
        final MenuCommand one = new MenuCommand("One"), two = new MenuCommand("Two"), three = new MenuCommand("Three");
        final Container form = new Container("Commands");
        form.addCommand(one);
        form.addCommand(two);
        form.addCommand(three);
        // Two listeners are added so the test can check that both hear every command, in the order
        // they were added.
        form.addCommandListener(e -> heard.addElement(e.getCommand()));
        form.addCommandListener(e -> heard.addElement("second " + e.getCommand()));
        form.show();
        Emu.shown("Commands");
        Emu.key(-6);
        // The left soft key ran Three, the command added last, and the first listener heard it
        // before the second.
        assertEquals(three, heard.elementAt(0));
        assertEquals("second Three", heard.elementAt(1));
        Emu.key(-7);
        // The right soft key opens the list of the remaining commands as a modal dialog.
        assertTrue(Emu.waitFor(5000, () -> EventDispatcher.getInstance().getEngine().getCurrent() instanceof ModalDialog));
        Emu.key(-2);
        Emu.key(-5);
        // Heard reaches 4 only after both listeners have handled the command chosen in the dialog;
        // one step down and select picks One.
        assertTrue(Emu.waitFor(5000, () -> heard.size() == 4));
        assertEquals(one, heard.elementAt(2));
        // Returns to the main menu so the next test starts from it.
        Emu.menu();
    }

    @Test
    public void dialogReturnsTheCommandThatClosedIt() throws Exception {
        final MenuCommand[] result = new MenuCommand[1];
        final MenuCommand ok = new MenuCommand("Ok");
        final ModalDialog d = new ModalDialog();
        d.add(new Label("Sure?"));
        d.addCommand(new MenuCommand("No"));
        d.addCommand(ok);
        // showAt blocks until the dialog closes and then returns the closing command, so it runs
        // on its own thread while the test presses keys.
        new Thread(() -> result[0] = d.showAt(40, 40, 10, 10, true)).start();
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == d));
        // The left soft key holds Ok, the command added last.
        Emu.key(-6);
        assertTrue(Emu.waitFor(5000, () -> result[0] != null));
        assertSame(ok, result[0]);
        // Closing the dialog brings back the main form it was shown over.
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == KayakTravelApp.getMainForm()));
        // the screen below shows around the dialog, never through it
        d.getStyle().setBgColor(0x123456);
        // The bitmap starts green, so any pixel the dialog does not paint keeps that fill.
        final Bitmap shot = Bitmap.create(176, 220, 0xff00ff00);
        onEdt(() -> d.paintBackground(shot.getGraphics()));
        // Pixels are indexed y × 176 + x: the center point at 88,110 takes the dialog colour,
        // while 88,5 lies above the dialog's area and keeps the screen below.
        assertEquals(0x123456, shot.getPixels()[110 * 176 + 88] & 0xffffff);
        assertTrue((shot.getPixels()[5 * 176 + 88] & 0xffffff) != 0x123456);
    }

    @Test
    public void dialogOpenedOffTheEventThreadShowsTheScreenBelowOnceClosed() throws Exception {
        final Container menu = Emu.menu();
        // The open-and-close cycle runs three times, so the checks must hold again after each
        // close, not only on the first.
        for (int i = 0; i < 3; i++) {
            // The dialog is built on a plain thread, not the event thread, and the test waits
            // until it is current.
            new Thread(() -> new MessageDialog("Alert", "Done")).start();
            assertTrue(Emu.waitFor(5000, () -> EventDispatcher.getInstance().getEngine().getCurrent() instanceof MessageDialog));
            Thread.sleep(300);
            // tasks handed to the event thread one after another, while the dialog's own thread
            // waits on the same lock, each run
            final int[] ran = new int[1];
            new Thread(() -> {
                for (int k = 0; k < 5; k++) {
                    EventDispatcher.getInstance().callAndWait(() -> ran[0]++);
                }
            }).start();
            // All five blocking calls must finish while the dialog is open, which shows the event
            // thread keeps serving tasks.
            assertTrue(Emu.waitFor(3000, () -> ran[0] == 5));
            // Ok released once the event thread has handled the press and sleeps again, while the
            // dialog's own thread waits on the same lock
            Emu.key(-6, 40);
            // After Ok, the menu is current again and the engine has no queued work left over.
            assertSame(menu, EventDispatcher.getInstance().getEngine().getCurrent());
            assertFalse(EventDispatcher.getInstance().getEngine().hasPendingWork());
        }
    }

    @Test
    public void dialogOpenedOverADialogOnTheEventThreadReturnsWhileTheFirstStaysOpen() throws Exception {
        final ModalDialog first = new ModalDialog(), second = new ModalDialog();
        final MenuCommand ok = new MenuCommand("Ok");
        final MenuCommand[] result = new MenuCommand[1];
        first.add(new Label("First"));
        first.addCommand(new MenuCommand("Close"));
        second.add(new Label("Second"));
        second.addCommand(ok);
        // Both dialogs are shown from the event thread, so the second showAt is nested inside the
        // event handling that showed the first.
        EventDispatcher.getInstance().postRunnable(() -> first.show());
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == first));
        EventDispatcher.getInstance().postRunnable(() -> result[0] = second.showAt(40, 40, 10, 10, true));
        assertTrue(Emu.waitFor(5000, () -> Emu.screen() == second));
        Emu.key(-6);
        assertTrue(Emu.waitFor(5000, () -> result[0] != null));
        assertSame(ok, result[0]);
        // The nested call returned Ok while the first dialog is still on screen; the next left
        // soft key closes it with Close.
        assertSame(first, Emu.screen());
        Emu.key(-6);
        Emu.menu();
    }

    @Test
    public void styleChangesFiredOffTheEventThreadReachTheListenerEach() throws Exception {
        final Vector heard = new Vector();
        final CellStyle style = new CellStyle();
        style.addListener((property, source) -> heard.addElement(property));
        final Object gate = new Object();
        final boolean[] open = new boolean[1];
        // the event thread is held while both changes are fired
        EventDispatcher.getInstance().postRunnable(() -> {
            synchronized (gate) {
                while (!open[0]) {
                    try {
                        gate.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
        // Gives the posted task time to start, so both changes below are fired while the event
        // thread is held.
        Thread.sleep(200);
        style.setMargin(1, 1, 1, 1);
        style.setPadding(1, 1, 1, 1);
        synchronized (gate) {
            open[0] = true;
            gate.notifyAll();
        }
        // Both notifications arrive once the thread is released, in the order the properties were
        // changed.
        assertTrue(Emu.waitFor(5000, () -> heard.size() == 2));
        assertEquals("margin", heard.elementAt(0));
        assertEquals("padding", heard.elementAt(1));
    }

    @Test
    public void listSelectionWrapsAndFires() {
        final Vector events = new Vector();
        // The list is built and keyed on the event thread; onEdt only returns after the block has
        // run.
        onEdt(() -> {
            ItemList list = new ItemList(new Object[] {"a", "b", "c"});
            list.setActionHandler(e -> events.addElement(e.getSource()));
            list.addListener((from, to) -> events.addElement(from + ">" + to));
            list.setWrapAround(false);
            // With wrapping off, up at the first row keeps index 0, fires no selection event and
            // leaves the key for the form.
            list.keyPressed(-1);
            assertEquals(0, list.getSelectedIndex());
            assertFalse("at the top the key goes on to the form", list.handlesInput());
            list.setWrapAround(true);
            // With wrapping on, up from row 0 goes to the last row, giving "0>2"; down from there
            // goes back to 0, giving "2>0".
            list.keyPressed(-1);
            assertEquals("c", list.getSelectedItem());
            list.keyPressed(-2);
            assertEquals(0, list.getSelectedIndex());
            // Releasing select fires the action handler with the list itself as source.
            list.keyReleased(-5);
            assertSame(list, events.lastElement());
        });
        assertEquals("0>2", events.elementAt(0));
        assertEquals("2>0", events.elementAt(1));
        // a numbered row reads the same whether selected or not
        assertEquals("1. a", ((Label) new ListRenderer().getComponent("a", 0, true)).getText());
    }

    @Test
    public void comboChoiceFiresItsSelectListener() throws Exception {
        final Vector events = new Vector();
        final ComboBox combo = new ComboBox(new Object[] {"1", "2", "3"});
        combo.addListener((from, to) -> events.addElement(from + ">" + to));
        final Container form = new Container("Combo");
        form.add(combo);
        form.show();
        Emu.shown("Combo");
        // Select on the combo opens its choices in a modal dialog; two steps down and select
        // choose the third item.
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> EventDispatcher.getInstance().getEngine().getCurrent() instanceof ModalDialog));
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5);
        assertTrue(Emu.waitFor(5000, () -> events.size() > 0));
        // The listener reports the move from index 0 to 2, and the combo now holds "3".
        assertEquals("0>2", events.lastElement());
        assertEquals("3", combo.getSelectedItem());
        Emu.menu();
    }

    @Test
    public void textFieldEditsCaretAndInputMode() throws Exception {
        final InputField field = new InputField("hello");
        final Vector changes = new Vector();
        field.setListener((type, index) -> changes.addElement(type + "," + index));
        // A caret past the end of the 5-character text is clamped to 5.
        field.setCaretPosition(9);
        assertEquals(5, field.getCursorPosition());
        field.setText("hi");
        // Replacing the text moves the cursor to the end of the new text, and the listener is told
        // with the values 2 and -1.
        assertEquals(2, field.getCursorPosition());
        assertEquals("2,-1", changes.lastElement());
        assertEquals("Abc", field.getInputModeLabel());
        // the native editor: the typed text comes back into the field
        final Container form = new Container("Edit");
        form.add(field);
        form.show();
        Emu.shown("Edit"); // an editor opened during the transition would be hidden at its end
        // The editor is opened from a plain thread while the test waits for the platform TextBox
        // to become current and then types into it.
        new Thread(() -> EventDispatcher.getInstance().editString(field, 20, 0, field.getText())).start();
        assertTrue(Emu.waitFor(5000, () -> Emu.current() instanceof javax.microedition.lcdui.TextBox));
        Emu.type("typed");
        // The text typed in the native editor is copied back into the field.
        assertTrue(Emu.waitFor(5000, () -> "typed".equals(field.getText())));
        Emu.menu();
    }

    @Test
    public void stylesResourcesImagesAndFonts() throws Exception {
        // the theme's focus style overrides the colour and keeps the plain style's font
        StyleRegistry reg = StyleRegistry.getInstance();
        // Button's plain background, and below its "sel" style, are read from the loaded theme.
        assertEquals(0xe0e0e0, reg.getStyle("Button").getBgColor());
        CellStyle sel = reg.getCellStyle("Button", "sel");
        assertEquals(0xffcc99, sel.getBgColor());
        assertSame(reg.getStyle("Button").getFont(), sel.getFont());
        // A style name the theme does not define still gets a style, with a white background.
        assertEquals(0xffffff, reg.getStyle("NoSuchStyle").getBgColor());

        ResourceFile res = ResourceFile.load("/lwuit_resources/resources.res");
        assertNotNull(res.getImage("detailAnimation.gif"));
        assertNotNull(res.getLocalized("localize", "en"));
        assertEquals("Default", ResourceFile.load("/lwuit_resources/theme.res").getThemeNames()[0]);

        int[] argb = new int[40 * 20];
        for (int i = 0; i < argb.length; i++) {
            // Columns 0–19 of each row are red and columns 20–39 are blue, so the image's left
            // half is red and its right half blue.
            argb[i] = (i % 40) < 20 ? 0xffff0000 : 0xff0000ff;
        }
        Bitmap img = Bitmap.fromPixels(argb, 40, 20);
        Bitmap half = img.scale(20, 10);
        assertEquals(20, half.getWidth());
        assertEquals(10, half.getHeight());
        int[] px = half.getPixels();
        // After halving, the first pixel of the top row is still red and the last (x 19) still
        // blue, so the halves keep their sides.
        assertEquals(0xff0000, px[0] & 0xffffff);
        assertEquals(0x0000ff, px[19] & 0xffffff);
        // Scaling to the current size returns the same object rather than a copy.
        assertSame(img, img.scale(40, 20));

        // an etched frame draws its four colours as the mirror of the raised one
        Bitmap frame = Bitmap.create(10, 10, 0xffffffff);
        // The component is given a real 10 by 10 size so the border has an area to paint in.
        Component area = box(10, 10);
        area.setWidth(10);
        area.setHeight(10);
        Border.ofEtchedFrameColors(0x110000, 0x002200, 0x000033, 0x444444).paintDetail(frame.getGraphics(), area);
        // Pixels are indexed y × 10 + x. Along row 5, x 0 gets the fourth colour and x 1 the
        // third. The bottom row and the right column get the second colour, and x 5 of row 8 gets
        // the first.
        assertEquals(0x444444, frame.getPixels()[5 * 10] & 0xffffff);
        assertEquals(0x000033, frame.getPixels()[5 * 10 + 1] & 0xffffff);
        assertEquals(0x002200, frame.getPixels()[9 * 10 + 5] & 0xffffff);
        assertEquals(0x002200, frame.getPixels()[5 * 10 + 9] & 0xffffff);
        assertEquals(0x110000, frame.getPixels()[8 * 10 + 5] & 0xffffff);

        // an animation of one frame, the base, stays on it
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        out.writeByte(1);
        out.writeInt(0xff0000);
        out.writeShort(1);
        out.writeShort(1);
        out.writeByte(1);
        out.writeInt(100);
        out.writeBoolean(true);
        out.writeByte(0);
        // The bytes are written in the order AnimatedImage.read expects for a single frame.
        AnimatedImage still = AnimatedImage.read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
        // tick() returns false both at once and after 20 ms, so a single-frame animation never
        // advances.
        assertFalse(still.tick());
        Thread.sleep(20);
        assertFalse(still.tick());

        Font font = Font.getDefault();
        // Text width is the sum of the character widths, and measureChars reads 2 characters
        // starting at offset 1, here "ab".
        assertEquals(font.measureChar('W') + font.measureChar('i'), font.measureText("Wi"));
        assertEquals(font.measureText("ab"), font.measureChars("xaby".toCharArray(), 1, 2));
    }
}
