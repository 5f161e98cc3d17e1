package unnamed;

import java.util.Vector;

/**
 * Holds a list of listeners and delivers events to them on the event thread.
 */
public final class ListenerList
{
    /**
     * The listeners
     */
    private Vector listeners;
    
    /**
     * Task that delivers the pending event to the pending listeners on the event thread
     */
    private final Runnable dispatchTask;
        
    {
        // One dispatch task is created per list and reused for every event fired from a thread
        // other than the event thread that waits for its delivery.
        dispatchTask = new DispatchTask(this);
    }

    /**
     * Listeners waiting to be called by the dispatch task
     */
    private Object[] pendingTargets;
    
    /**
     * Arguments waiting to be delivered by the dispatch task
     */
    private Object pendingArgs;
    
    /**
     * Adds a listener to the listeners
     * @param l the listener to add
     */
    public final  synchronized void addListener(Object l) {
        // The vector is created on the first add, so a list that never had a listener holds none
        // and every fire method returns early.
        if(listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(l);
    }
    
    /**
     * Removes a listener from the listeners
     * @param l the listener to remove
     */
    public final synchronized void removeListener(Object l) {
        // Removing from a list that never had a listener does nothing.
        if(listeners != null ) {
            listeners.removeElement(l);
        }
    }
    
    /**
     * Fires a data change event to the listeners
     * @param index the index of the changed element
     * @param type the kind of change
     */
    public final void fireDataChanged(int index, int type) {       
        DataChangedListener[] arr = null;
        
        // This emptiness check runs outside the lock; only the copy below is taken under it.
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        // The listeners are copied under the lock so delivery works on a snapshot; listeners added
        // or removed during delivery do not affect this event. Each element is cast to this
        // event's listener type, so a listener of another type throws ClassCastException here.
        synchronized(this) {
            arr = new DataChangedListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (DataChangedListener)this.listeners.elementAt(iter);
            }
        }
        // On the event thread the listeners are called directly. From any other thread the targets
        // and arguments go into the pending fields, and callAndWait runs the dispatch task on the
        // event thread.
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverDataChanged(arr, type, index);
        } else {
            pendingTargets = arr;
            // Stored as {type, index}, the order the event-thread path passes on, so listeners see
            // the type first on both paths.
            pendingArgs = new int[] {type, index};
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }
    
    /**
     * Fires a style change event to the listeners
     * @param property the name of the changed property
     * @param source the style that changed
     */
    public final void fireStyleChanged(String property, CellStyle source) {
        StyleListener[] arr = null;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new StyleListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (StyleListener)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverStyleChanged(arr, property, source);
        } else {
            // Unlike the other fire methods, style events are posted without waiting, so this
            // call returns before the listeners run; the event waits in a list of its own, so a
            // later event can't overwrite it before the task runs.
            ListenerList pending = new ListenerList();
            pending.pendingTargets = arr;
            pending.pendingArgs = new Object[] {property, source};
            EventDispatcher.getInstance().postRunnable(pending.dispatchTask);
        }
    }
    
    private static void deliverDataChanged(DataChangedListener[] arr, int type, int index) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].dataChanged(type, index);
        }        
    }

    private static void deliverStyleChanged(StyleListener[] arr, String property, CellStyle source) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].styleChanged(property, source);
        }
    }
    
    private static void deliverSelectionChanged(ItemSelectListener[] arr, int oldIndex, int newIndex) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].onItemSelected(oldIndex, newIndex);
        }
    }

    /**
     * Fires an action event to all the listeners
     * @param ae the event
     */
    public final void fireAction(ActionEvent ae) {      
        ActionHandler[] arr = null;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new ActionHandler[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (ActionHandler)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverAction(arr, ae);
        } else {
            pendingTargets = arr;
            pendingArgs = ae;
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }
    
    /**
     * Fires a selection change event to the listeners
     * @param oldIndex the index selected before
     * @param newIndex the index selected now
     */
    public final void fireSelectionChanged(int oldIndex, int newIndex) {      
        ItemSelectListener[] arr = null;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new ItemSelectListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (ItemSelectListener)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverSelectionChanged(arr, oldIndex, newIndex);
        } else {
            pendingTargets = arr;
            pendingArgs = new int[] {oldIndex, newIndex};
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }

    
    private static void deliverAction(ActionHandler[] arr, ActionEvent ae) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            // Consumption is checked before each call, so once a listener consumes the event the
            // remaining listeners are skipped.
            if(!ae.isConsumed()) {
                arr[iter].actionPerformed(ae);
            }
        }        
    }
    
    /**
     * Fires a focus change event for a component to the listeners 
     *
     * @param c the component whose focus changed
     */
    public final void fireFocusChanged(Component c) {      
        FocusListener[] arr;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new FocusListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (FocusListener)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverFocusChanged(arr, c);
        } else {
            pendingTargets = arr;
            pendingArgs = c;
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }    
    
    private static void deliverFocusChanged(FocusListener[] arr, Component c) {
        // The component's focus decides whether every listener gets focusGained or every listener
        // gets focusLost; one event never triggers both.
        if(c.hasFocus()) {
            for(int iter=0 ; iter < arr.length ; iter++) {
                arr[iter].focusGained(c);
            }
        } else {
            for(int iter=0 ; iter < arr.length ; iter++) {
                arr[iter].focusLost(c);
            }            
        }
    }

    // Accessors used by the dispatch task

    static Object[] getPendingTargets(ListenerList list) {
        // The dispatch task reads the pending fields through these accessors; they hold whatever
        // the last fire call from outside the event thread stored.
        return list.pendingTargets;
    }

    static Object getPendingArgs(ListenerList list) {
        return list.pendingArgs;
    }

    /**
     * The list argument is not used; delivery depends only on the array and the event.
     */
    static void dispatchAction(ListenerList list, ActionHandler[] arr, ActionEvent ae) {
        deliverAction(arr, ae);
    }

    static void dispatchFocusChanged(ListenerList list, FocusListener[] arr, Component c) {
        deliverFocusChanged(arr, c);
    }

    static void dispatchDataChanged(ListenerList list, DataChangedListener[] arr, int type, int index) {
        deliverDataChanged(arr, type, index);
    }

    static void dispatchSelectionChanged(ListenerList list, ItemSelectListener[] arr, int oldIndex, int newIndex) {
        deliverSelectionChanged(arr, oldIndex, newIndex);
    }

    static void dispatchStyleChanged(ListenerList list, StyleListener[] arr, String property, CellStyle source) {
        deliverStyleChanged(arr, property, source);
    }
    
}
