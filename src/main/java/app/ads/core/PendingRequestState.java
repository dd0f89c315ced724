package app.ads.core;

/**
 * RequestState subclass that keeps a reference to a listener for a given request.
 */
public final class PendingRequestState extends RequestState {
    public final RequestListener listener;

    /**
     * Passes the request id to RequestState and keeps the listener for that request.
     */
    public PendingRequestState(int requestId, RequestListener listener) {
        super(requestId);
        this.listener = listener;
    }
}
