/*
 * Supplies a set of connection handlers that holds one entry or none, chosen by a runtime flag.
 * When Flags.tagHandlerEnabled is on, it builds a ModuleHolder over the Context, registers a
 * TagHandler for the injected tag, wraps the module and the ComponentKey map in a
 * ConnectionDecorator, and pairs that decorator with the executor in a ProvidedHolder; otherwise
 * the set is empty.
 */
package app.ads.core;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.ads.util.Logger;

public final class ConnectionSetFactory implements Factory {

    public final Provider<Map<ComponentKey, ConnectionHandler>> mapProvider;
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<String> tagProvider;

    public ConnectionSetFactory(Provider<String> tagProvider, Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<Map<ComponentKey, ConnectionHandler>> mapProvider) {
        this.tagProvider = tagProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.mapProvider = mapProvider;
    }

    /**
     * All four providers are resolved before the flag is read, so they are consulted even when the
     * empty set is returned.
     */
    @Override
    public final Object get() {
        String tag = this.tagProvider.get();
        Context context = this.contextProvider.get();
        Executor exec = this.executorProvider.get();
        Map<ComponentKey, ConnectionHandler> map = this.mapProvider.get();
        Set handlers;
        // The flag is read on each call, so a changed setting applies to the next set built.
        if (Settings.instance.flags.get(Flags.tagHandlerEnabled).booleanValue()) {
            ModuleContext moduleContext = new ModuleContext(context);
            ModuleHolder module = new ModuleHolder(moduleContext);
            module.register(new TagHandler(tag));
            ConnectionDecorator decorator = new ConnectionDecorator(module, map);
            // Collections.singleton gives an immutable one-element set, so callers cannot add
            // handlers to it.
            handlers = Collections.singleton(new ProvidedHolder<>(decorator, exec));
        } else {
            // The empty set is likewise immutable and non-null.
            handlers = Collections.emptySet();
        }
        Logger.checkNotNull(handlers, "Cannot return null from a non-@Nullable @Provides method");
        return handlers;
    }
}
