/*
 * Provides either an empty set or a one-element set holding a ProvidedHolder of the ad response
 * and executor, depending on whether the JSON provider yields an object.
 */
package app.ads.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.common.util.Logger;

/**
 * Provides a set containing an optional ad-related task, or an empty set when no JSON is present.
 */
public final class OptionalTaskSetProvider implements Factory {
    public final Provider<AdResponse> responseProvider;
    public final Provider<Executor> executor;
    public final Provider<JSONObject> json;

    public OptionalTaskSetProvider(Provider<AdResponse> responseProvider,
                                   Provider<Executor> executor, Provider<JSONObject> json) {
        this.responseProvider = responseProvider;
        this.executor = executor;
        this.json = json;
    }

    @Override
    public final Object get() {
        // The response and executor are resolved before the JSON check, so both are fetched even
        // when the result is an empty set.
        AdResponse response = this.responseProvider.get();
        Executor executorValue = this.executor.get();
        Set tasks;
        // The JSON value only decides whether the set is empty; it is not passed into the holder.
        if (this.json.get() == null) {
            tasks = Collections.emptySet();
        } else {
            tasks = Collections.singleton(new ProvidedHolder<>(response, executorValue));
        }
        Logger.requireNonNull(tasks, "Cannot return null from a non-@Nullable @Provides method");
        return tasks;
    }
}
