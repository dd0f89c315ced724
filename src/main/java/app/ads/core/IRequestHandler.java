/*
 * Handles one pending request and reports its outcome as a RequestResult.
 */
package app.ads.core;

public interface IRequestHandler {
    RequestResult handle(PendingRequest<?> request);
}
