package app.ads.core;

/**
 * Runnable that dispatches a DispatchParams object to the owning component.
 */
public final class ParamDispatchTask implements Runnable {
    public final DispatchOwner owner;
    public final DispatchParams payload;

    public ParamDispatchTask(DispatchOwner owner, DispatchParams payload) {
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Uses the owner's handler at run time, not at construction.
     */
    @Override
    public final void run() {
        this.owner.handler.dispatch(this.payload);
    }
}
