package app.ads.core;

import android.content.Context;

/**
 * Creates ContextFlow instances with a shared executor and Context.
 */
public final class FlowProvider implements Factory {
    public final Provider<FutureExecutor> executorFactory;
    public final Provider<Context> context;

    public FlowProvider(Provider<FutureExecutor> executorFactory, Provider<Context> context) {
        this.executorFactory = executorFactory;
        this.context = context;
    }

    /**
     * Every call returns a new ContextFlow from the current executor and context.
     */
    @Override
    public final Object get() {
        return new ContextFlow(this.executorFactory.get(), this.context.get());
    }
}
