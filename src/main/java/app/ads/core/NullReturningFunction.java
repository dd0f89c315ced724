/*
 * Failure handler that logs through Diagnostics and maps any input to null.
 */
package app.ads.core;

public final class NullReturningFunction implements FailureHandler {
    public static final FailureHandler instance = new NullReturningFunction();

    /**
     * The input is cast to String, so a non-String argument throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        String message = (String) obj;
        Diagnostics.log();
        return null;
    }
}
