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
     * Fires a int event to listeners (int a,b)
     * @param a first int 
     * @param b second int
     */
    public final void fireIntPair(int a, int b) {       
        ChangeListener2[] arr = null;
        
        // This emptiness check runs outside the lock; only the copy below is taken under it.
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        // The listeners are copied under the lock so delivery works on a snapshot; listeners added
        // or removed during delivery do not affect this event. Each element is cast to this
        // event's listener type, so a listener of another type throws ClassCastException here.
        synchronized(this) {
            arr = new ChangeListener2[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (ChangeListener2)this.listeners.elementAt(iter);
            }
        }
        // On the event thread the listeners are called directly. From any other thread the targets
        // and arguments go into the pending fields, and callAndWait runs the dispatch task on the
        // event thread.
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverIntPair(arr, b, a);
        } else {
            pendingTargets = arr;
            // Stored as {b, a}, the same order the event-thread path passes on, so listeners see b
            // first on both paths.
            pendingArgs = new int[] {b, a};
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }
    
    /**
     * Fires a String event to the listeners
     * @param s the string that changed
     * @param source the style passed along with the string
     */
    public final void fireStringEvent(String s, CellStyle source) {
        StringEventListener[] arr = null;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new StringEventListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (StringEventListener)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverStringEvent(arr, s, source);
        } else {
            // Unlike the other fire methods, string events are posted without waiting, so this
            // call returns before the listeners run; the event waits in a list of its own, so a
            // later event can't overwrite it before the task runs.
            ListenerList pending = new ListenerList();
            pending.pendingTargets = arr;
            pending.pendingArgs = new Object[] {s, source};
            EventDispatcher.getInstance().postRunnable(pending.dispatchTask);
        }
    }
    
    private static void deliverIntPair(ChangeListener2[] arr, int b, int a) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].onIntPair(b, a);
        }        
    }

    private static void deliverStringEvent(StringEventListener[] arr, String s, CellStyle source) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].onStringEvent(s, source);
        }
    }
    
    private static void deliverIntEvent(ItemSelectListener[] arr, int a, int b) {
        for(int iter = 0 ; iter < arr.length ; iter++) {
            arr[iter].onItemSelected(a, b);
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
     * Fires a int event to listeners (int a,b)
     * @param a first int 
     * @param b second int
     */
    public final void fireIntEvent(int a, int b) {      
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
            deliverIntEvent(arr, a, b);
        } else {
            pendingTargets = arr;
            pendingArgs = new int[] {a, b};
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
     * Fires a add/remove event for a component to the listeners 
     *
     * @param c the component evented
     */
    public final void fireComponentEvent(Bounds c) {      
        SelectionListener[] arr;
        
        if(this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        synchronized(this) {
            arr = new SelectionListener[this.listeners.size()];
            for(int iter = 0 ; iter < arr.length ; iter++) {
                arr[iter] = (SelectionListener)this.listeners.elementAt(iter);
            }
        }
        if(EventDispatcher.getInstance().isEventThread()) {
            deliverComponent(arr, c);
        } else {
            pendingTargets = arr;
            pendingArgs = c;
            EventDispatcher.getInstance().callAndWait(dispatchTask);
        }
    }    
    
    private static void deliverComponent(SelectionListener[] arr, Bounds c) {
        // The component's focus decides whether every listener gets onItemAdded (focus gained) or
        // every listener gets onItemRemoved (focus lost); one event never triggers both.
        if(c.hasFocus()) {
            for(int iter=0 ; iter < arr.length ; iter++) {
                arr[iter].onItemAdded(c);
            }
        } else {
            for(int iter=0 ; iter < arr.length ; iter++) {
                arr[iter].onItemRemoved(c);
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

    static void dispatchComponent(ListenerList list, SelectionListener[] arr, Bounds c) {
        deliverComponent(arr, c);
    }

    static void dispatchIntPair(ListenerList list, ChangeListener2[] arr, int b, int a) {
        deliverIntPair(arr, b, a);
    }

    static void dispatchIntEvent(ListenerList list, ItemSelectListener[] arr, int a, int b) {
        deliverIntEvent(arr, a, b);
    }

    static void dispatchStringEvent(ListenerList list, StringEventListener[] arr, String s, CellStyle source) {
        deliverStringEvent(arr, s, source);
    }
    
}
