/*
 * Failure handler that logs the failure, which must be an Exception, and returns null.
 */
package app.ads.core;

public final class ExceptionHandler implements FailureHandler {
    public static final FailureHandler handler = new ExceptionHandler();

    @Override
    public final Object onFailure(Object obj) {
        ErrorLogger.logException((Exception) obj);
        return null;
    }
}
