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
        // Targets and args are read as a pair; the element type of the target array picks the
        // branch and decides how args is cast.
        Object[] targets = ListenerList.getPendingTargets(list);
        Object args = ListenerList.getPendingArgs(list);
        if (targets instanceof ActionHandler[]) {
            ListenerList.dispatchAction(list, (ActionHandler[]) targets, (ActionEvent) args);
        } else if (targets instanceof FocusListener[]) {
            ListenerList.dispatchFocusChanged(list, (FocusListener[]) targets, (Component) args);
        } else if (targets instanceof DataChangedListener[]) {
            // Data and selection events carry an int pair, passed on in order as element 0 then
            // element 1.
            int[] values = (int[]) args;
            ListenerList.dispatchDataChanged(list, (DataChangedListener[]) targets, values[0], values[1]);
        } else if (targets instanceof ItemSelectListener[]) {
            int[] values = (int[]) args;
            ListenerList.dispatchSelectionChanged(list, (ItemSelectListener[]) targets, values[0], values[1]);
        } else if (targets instanceof StyleListener[]) {
            // Style events carry a two-element Object array holding a String, then a CellStyle.
            Object[] values = (Object[]) args;
            ListenerList.dispatchStyleChanged(list, (StyleListener[]) targets, (String) values[0], (CellStyle) values[1]);
        }
    }
}
