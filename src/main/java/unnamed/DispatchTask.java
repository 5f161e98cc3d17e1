package unnamed;

/**
 * Delivers the event a ListenerList left pending to the listeners it left pending, on the event
 * thread. The kind of event is told by the element type of the listener array.
 */
final class DispatchTask implements Runnable {
    private final ListenerList list;

    DispatchTask(ListenerList list) {
        this.list = list;
    }

    public final void run() {
        Object[] targets = ListenerList.getPendingTargets(list);
        Object args = ListenerList.getPendingArgs(list);
        if (targets instanceof ActionHandler[]) {
            ListenerList.dispatchAction(list, (ActionHandler[]) targets, (ActionEvent) args);
        } else if (targets instanceof SelectionListener[]) {
            ListenerList.dispatchComponent(list, (SelectionListener[]) targets, (Bounds) args);
        } else if (targets instanceof ChangeListener2[]) {
            int[] values = (int[]) args;
            ListenerList.dispatchIntPair(list, (ChangeListener2[]) targets, values[0], values[1]);
        } else if (targets instanceof ItemSelectListener[]) {
            int[] values = (int[]) args;
            ListenerList.dispatchIntEvent(list, (ItemSelectListener[]) targets, values[0], values[1]);
        } else if (targets instanceof StringEventListener[]) {
            Object[] values = (Object[]) args;
            ListenerList.dispatchStringEvent(list, (StringEventListener[]) targets, (String) values[0], (CellStyle) values[1]);
        }
    }
}
