/*
 * Signal task that reads a start and end time through a reflected static method and writes them to
 * the shared builder. Both values are first set to -1, so a missing or malformed result leaves -1
 * in place.
 */
package app.ads.core;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Loads a timing window (start/end) through the reflected method and stores it in the builder.
 */
public final class TimingWindowLoader extends SignalTask {
    public List<Long> timestamps = null;

    public TimingWindowLoader(ByteSource source, String className, String methodName,
                              SignalMessage.ByteWriter writer, int position) {
        super(source, className, methodName, writer, position, 31);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        synchronized (this.builder) {
            this.builder.setWindowStart(-1);
            this.builder.setWindowEnd(-1);
        }

        // The reflected result is kept in timestamps, so later collect() calls skip the invoke
        // unless the earlier result was null.
        if (this.timestamps == null) {
            this.timestamps = (List) this.method.invoke(null, new Object[]{source.context});
        }
        List<Long> window = this.timestamps;
        // Only a list of exactly two entries is used: [1000, 2500] sets start to 1000 and end to
        // 2500, while any other size keeps -1.
        if (window == null || window.size() != 2) {
            return;
        }

        synchronized (this.builder) {
            this.builder.setWindowStart(this.timestamps.get(0));
            this.builder.setWindowEnd(this.timestamps.get(1));
        }
    }
}
