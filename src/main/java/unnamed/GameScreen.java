/*
 * A game canvas that forwards key, pointer, size and visibility events to static CanvasHost
 * handlers together with its owner. run only waits on the shared display lock in 50 ms slices
 * until setStopped(true), which also notifies the lock so the loop wakes without waiting out the
 * slice. commandAction handles the owner's text box: it switches the display back to the canvas,
 * passes confirmed text on to EventDispatcher, drops the text box and stops the loop.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameScreen extends GameCanvas implements Runnable, CommandListener {
    private boolean stopped;
    public final void run () {
        while (!stopped) {
            // The lock is released during each wait, so setStopped can take it to notify.
            synchronized (CanvasHost.getDisplayLock()) {
                try {
                    CanvasHost.getDisplayLock().wait(50);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }

    }
    public final void setStopped (final boolean v) {
        stopped = v;
        synchronized (CanvasHost.getDisplayLock()) {
            CanvasHost.getDisplayLock().notify();
        }
    }
    public final void commandAction (final Command c, final Displayable d) {

        // Only commands from the owner's current text box are handled; other displayables are
        // ignored.
        if (d == owner.textBox) {
            CanvasHost.display.setCurrent(CanvasHost.getCanvas(owner));
            // Only the confirm command passes the text on; any other command discards the edit.
            if (c == CanvasHost.confirmCommand) {
                final String text = owner.textBox.getString();
                EventDispatcher.onEditingComplete(owner.editTarget, text);
            }
            owner.textBox = null;
            ((GameScreen) CanvasHost.getCanvas(owner)).setStopped(true);
        }
    }
    private final CanvasHost owner;
    GameScreen (final CanvasHost host) {
        super(false);
        this.owner = host;
    }
    private Graphics graphics;
    /**
     * Caches the graphics of the off-screen buffer until the size changes, since the platform
     * then replaces the buffer.
     */
    public final Graphics getGraphics () {
        if (graphics == null) {
            graphics = super.getGraphics();
        }
        return graphics;
    }
    protected final void keyPressed (final int keyCode) {
        CanvasHost.onKeyPressed(owner, keyCode);
    }
    protected final void keyReleased (final int keyCode) {
        CanvasHost.onKeyReleased(owner, keyCode);
    }
    protected final void pointerDragged (final int x, final int y) {
        CanvasHost.onPointerDragged(owner, x, y);
    }
    protected final void pointerPressed (final int x, final int y) {
        CanvasHost.onPointerPressed(owner, x, y);
    }
    protected final void pointerReleased (final int x, final int y) {
        CanvasHost.onPointerReleased(owner, x, y);
    }
    protected final void sizeChanged (final int w, final int h) {
        // Drops the cached graphics so the next getGraphics call fetches a fresh one.
        graphics = null;
        CanvasHost.onSizeChanged(owner, w, h);
    }
    protected final void hideNotify () {
        CanvasHost.onHideNotify(owner);
    }
    protected final void showNotify () {
        CanvasHost.onShowNotify(owner);
    }
}
