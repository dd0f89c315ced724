/*
 * Supplies a ProvidedHolder that pairs the injected CallbackHolder with an Executor.
 */
package app.ads.core;

import java.util.concurrent.Executor;

import app.ads.util.Logger;

public final class ExecutorWrapperFactory implements Factory {

    public final Provider<CallbackHolder> callbackProvider;
    public final Provider<Executor> executorProvider;

    public ExecutorWrapperFactory(Provider<CallbackHolder> callbackHolderProvider, Provider<Executor> executorProvider) {
        this.callbackProvider = callbackHolderProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        CallbackHolder callback = this.callbackProvider.get();
        Executor exec = this.executorProvider.get();
        ProvidedHolder wrapper = new ProvidedHolder<>(callback, exec);
        Logger.checkNotNull(wrapper, "Cannot return null from a non-@Nullable @Provides method");
        return wrapper;
    }
}
