/*
 * Factory that, on each get(), resolves the executor and context providers and builds a new
 * ContextFlow from them; nothing is cached between calls.
 */
package app.ads.core;

import android.content.Context;

/**
 * Creates ContextFlow instances with a shared executor and Context.
 */
public final class FlowProvider implements Factory {
    public final Provider<FutureExecutor> executor;
    public final Provider<Context> context;

    public FlowProvider(Provider<FutureExecutor> executor, Provider<Context> context) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final Object get() {
        return new ContextFlow(this.executor.get(), this.context.get());
    }
}
