/*
 * Writes device values into a shared signals builder by reflectively invoking a static method with
 * the host context. Both values are first reset to -1 under the builder lock, so if the invocation
 * throws, the builder holds -1 rather than earlier data. Results are written under the lock again.
 */
package app.ads.core;

import java.lang.reflect.InvocationTargetException;

public final class DeviceInfoCollector extends SignalCollector {
    public DeviceInfoCollector(SignalContext signalContext, String className, String methodName, SignalsProto.Builder signalsBuilder, int position) {
        super(signalContext, className, methodName, signalsBuilder, position, 5);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        synchronized (this.builder) {
            this.builder.setFirstValue(-1L);
            this.builder.setSecondValue(-1L);
        }

        // A null receiver works only for a static method; the returned array needs at least three
        // elements.
        int[] values = (int[]) method.invoke(null, host.context);
        synchronized (this.builder) {
            this.builder.setFirstValue((long) values[0]);
            this.builder.setSecondValue((long) values[1]);
            // The third value is only stored when present.
            if (values[2] != Integer.MIN_VALUE) {
                ProtoWriter.Builder protoBuilder = this.builder;
                long value = values[2];
                // A frozen builder is unfrozen before its message is edited directly.
                if (protoBuilder.frozen) {
                    protoBuilder.unfreeze();
                    protoBuilder.frozen = false;
                }
                SignalsProto message = (SignalsProto) protoBuilder.message;
                message.zzfc |= 2097152;
                message.zzhb = value;
            }
        }
    }
}
