package unnamed;

import org.junit.Test;
import com.pelratra.ui.KayakTravelApp;

public class MiscDebugTest {
    @Test
    public void debug() throws Exception {
        Emu.startStub("1.0.0");
        Emu.start("com.pelratra.ui.KayakTravelApp");
        Emu.waitFor(20000, () -> KayakTravelApp.getMainForm() != null
                && EventDispatcher.getInstance().getUnderlyingScreen() == KayakTravelApp.getMainForm());
        Thread.sleep(1000);
        Emu.key(-2); Emu.key(-4); Emu.key(-4); Emu.key(-5);
        Thread.sleep(2000);
        Container c = EventDispatcher.getInstance().getUnderlyingScreen();
        System.out.println("screen " + c + " focused " + c.getFocused());
        for (String n : new String[]{"ListRendererFocus","Label","List"}) { CellStyle a = StyleRegistry.getInstance().getStyle(n), b = StyleRegistry.getInstance().getCellStyle(n, "sel"); System.out.println(n + " bg " + Integer.toHexString(a.getBgColor()) + " tr " + a.getEffectiveTransparency() + " sel bg " + Integer.toHexString(b.getBgColor()) + " tr " + b.getEffectiveTransparency()); }
        Panel2 content = c.getContent();
        System.out.println("offY " + content.getOffsetY() + " h " + content.getHeight());
        for (int i = 0; i < content.getComponentCount(); i++) { Bounds b = content.getComponentAt(i); System.out.println(" cmp " + b + " y " + b.getY() + " h " + b.getHeight()); }
        for (int i = 0; i < 3; i++) { Emu.key(-2); Bounds f = c.getFocused(); System.out.println("focused " + f + (f instanceof Item ? " sel " + ((Item) f).getSelectedIndex() : "")); }
    }
}
