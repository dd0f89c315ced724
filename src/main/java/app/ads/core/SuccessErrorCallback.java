/*
 * Result callback that forwards a successful ViewBinder to the owning ViewController's listeners
 * and ignores failures.
 */
package app.ads.core;

public final class SuccessErrorCallback implements ResultCallback {

    public final ViewController owner;

    public SuccessErrorCallback(ViewController viewController) {
        this.owner = viewController;
    }

    /**
     * The result must be a ViewBinder or the cast throws ClassCastException; it is wrapped in a
     * BinderResult before dispatch.
     */
    @Override
    public final void onSuccess(Object obj) {
        this.owner.listeners.dispatch(new BinderResult((ViewBinder) obj));
    }

    @Override
    public final void onFailure(Throwable th) {
    }
}
