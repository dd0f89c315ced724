/*
 * Merges a source's ad bytes into a shared proto writer, but only after the source's pending
 * future, if any, has finished.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zzeco;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ProtoBytesCallable implements Callable {
    public final ProtoSource source;
    public final AdSignals.ByteWriter writer;

    public ProtoBytesCallable(ProtoSource protoSource, AdSignals.ByteWriter writer) {
        this.source = protoSource;
        this.writer = writer;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future future = source.future;
        // future.get blocks until the work completes and rethrows a failure as ExecutionException,
        // so adBytes is read only after the work ends.
        if (future != null) {
            future.get();
        }
        AdBytes proto = source.adBytes;
        if (proto != null) {
            try {
                // Locking the writer keeps concurrent merges into it from interleaving; a zzeco
                // thrown during the merge is caught, and the call still returns null.
                synchronized (writer) {
                    ProtoMessage.ProtoWriter protoWriter = this.writer;
                    byte[] bytes = proto.toBytes();
                    ExtensionRegistry registry = ExtensionRegistry.getEmpty();
                    protoWriter.mergeFrom(bytes, 0, bytes.length, registry);
                }
            } catch (zzeco unused) {
            }
        }
        return null;
    }
}
