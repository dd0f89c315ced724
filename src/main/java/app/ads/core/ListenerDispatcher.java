/*
 * Calls the handler registered under each extra's name with that extra's value, then returns the
 * same AdResponse as an already-completed result.
 */
package app.ads.core;

import app.concurrent.Results;

import java.util.Map;

public final class ListenerDispatcher implements ResultTransform {

    public Map<String, ExtraHandler> handlers;

    public ListenerDispatcher(Map<String, ExtraHandler> handlers) {
        this.handlers = handlers;
    }

    @Override
    public final PendingResult apply(Object obj) {
        AdResponse response = (AdResponse) obj;
        for (Extra extra : response.metadata.extras) {
            // Extras with no registered handler are skipped.
            if (this.handlers.containsKey(extra.name)) {
                this.handlers.get(extra.name).handle(extra.value);
            }
        }
        return Results.immediate(response);
    }

}
