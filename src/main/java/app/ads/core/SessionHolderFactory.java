/*
 * Declares a final class whose only constructor accepts a SessionSource.
 */
package app.ads.core;

public final class SessionHolderFactory {
    public SessionHolderFactory(SessionSource sessionSource) {
    }
}
