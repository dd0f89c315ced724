/*
 * Handles a token request against the owner's shared RequestState so that repeated calls share one
 * pending result. The first accepted call stores request.l as the token, connects the client and
 * returns the result; later calls while started get that same result, and calls in any other state
 * get an already failed future with zzclc(1).
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzclc;

public final class TokenRequestHandler implements RequestHandler {

    public final RequestOwner owner;

    public TokenRequestHandler(RequestOwner owner) {
        this.owner = owner;
    }

    @Override
    public final StringFuture handle(zzarj request) {
        RequestState requestState = this.owner.requestState;
        String token = request.l;
        // All checks and updates run under requestState.lock, so two callers cannot both see
        // started as false.
        synchronized (requestState.lock) {
            // Only states 1 and 3 accept requests. From state 1 and not started, the call moves to
            // state 3, sets started and returns result R; a second call sees started and gets R
            // again without reconnecting.
            if (requestState.state == 1 || requestState.state == 3) {
                if (requestState.started) {
                    return requestState.result;
                }
                requestState.state = 3;
                requestState.started = true;
                requestState.token = token;
                requestState.client.checkAvailabilityAndConnect();
                // release is scheduled on ThreadPool.executor once the result's future runs its
                // listeners; it is added while the lock is still held.
                requestState.result.future.addListener(() -> requestState.release(), ThreadPool.executor);
                return requestState.result;
            }
            // Any other state, such as 0 or 2, gets a failed future instead of an exception.
            return new ImmediateFuture.Failure<>(new zzclc(1));
        }
    }
}
