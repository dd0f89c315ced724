/*
 * Factory that builds a new TimerScheduler from a scheduled executor and a clock on each get()
 * call.
 */
package app.ads.core;

import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.common.util.Clock;
import app.common.util.Logger;

/**
 * Provides a scheduler wrapper with a clock.
 */
public final class SchedulerProvider implements Factory {
    /**
     * Both providers are resolved on every get() call, the scheduler first and then the clock.
     */
    public final Provider<ScheduledExecutorService> scheduler;
    public final Provider<Clock> clock;

    public SchedulerProvider(Provider<ScheduledExecutorService> scheduler, Provider<Clock> clock) {
        this.scheduler = scheduler;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        TimerScheduler result = new TimerScheduler(this.scheduler.get(), this.clock.get());
        Logger.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
