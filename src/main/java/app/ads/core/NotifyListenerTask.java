/*
 * Runnable that delivers a named event and its arguments to a host's current listener when run.
 */
package app.ads.core;

public final class NotifyListenerTask implements Runnable {

    public final ListenerHost owner;
    public final String eventName;
    public final String eventArgs;

    public NotifyListenerTask(ListenerHost listenerHost, String eventName, String eventArgs) {
        this.owner = listenerHost;
        this.eventName = eventName;
        this.eventArgs = eventArgs;
    }

    /**
     * The listener is read when the task runs, not when it is built, and with none set the event
     * is dropped; it must be a ListenerImpl or the cast throws.
     */
    @Override
    public final void run() {
        Listener listener = this.owner.listener;
        if (listener != null) {
            ((ListenerImpl) listener).handleEvent(this.eventName, this.eventArgs);
        }
    }
}
