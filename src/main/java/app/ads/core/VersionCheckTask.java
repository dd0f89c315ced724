/*
 * Runnable that loads a signal message for the app's package and version code and stores it on the
 * owning ByteSource. While attempts remain and the message fails the checks below, it asks the
 * owner to schedule another check. With the delayed flag set, each attempt first sleeps one second
 * per attempt number.
 */
package app.ads.core;

import android.content.pm.PackageInfo;

import app.common.util.Logger;

/**
 * Runnable that loads the app's signal message into its owner and schedules
 * another attempt while the message is incomplete.
 */
public final class VersionCheckTask implements Runnable {
    public final ByteSource owner;
    public final int attempt;
    public final boolean delayed;

    public VersionCheckTask(ByteSource owner, int attempt, boolean delayed) {
        this.owner = owner;
        this.attempt = attempt;
        this.delayed = delayed;
    }

    @Override
    public final void run() {
        ByteSource source = this.owner;
        int attemptCount = this.attempt;
        boolean shouldDelay = this.delayed;
        SignalMessage signals = null;
        if (source != null) {
            if (attemptCount > 0 && shouldDelay) {
                try {
                    // The delay grows linearly: attempt 1 waits 1000 ms, attempt 3 waits 3000 ms
                    // and attempt 0 never waits. An interrupt only cuts the sleep short.
                    Thread.sleep((long) (attemptCount * 1000));
                } catch (InterruptedException ignored) {
                }
            }
            boolean retry = false;
            try {
                PackageInfo packageInfo = source.context.getPackageManager().getPackageInfo(source.context.getPackageName(), 0);
                // Any failure in the package lookup or the load leaves signals null; the null is
                // still stored on the owner and counts as a reason to retry.
                signals = Logger.loadSignals(source.context, source.context.getPackageName(), Integer.toString(packageInfo.versionCode));
            } catch (Throwable ignored) {
            }
            this.owner.signals = signals;
            // Attempts 0 through 3 can schedule the next one, so a chain starting at 0 runs at
            // most five times.
            if (this.attempt < 4) {
                // A retry is also scheduled when either presence bit tested here is clear or the
                // digest equals the compared value.
                if (signals != null && (signals.presenceBits & 4194304) != 0 && !signals.digest.equals("0000000000000000000000000000000000000000000000000000000000000000") && (signals.extraPresenceBits & 4096) != 0) {
                    NestedSettings nested = signals.nested == null ? NestedSettings.DEFAULT_INSTANCE : signals.nested;
                    if ((nested.presenceBits & 1) != 0) {
                        // -2 marks a value that is still pending
                        retry = nested.value == -2L;
                    } else {
                        retry = true;
                    }
                } else {
                    retry = true;
                }
            }
            if (retry) {
                this.owner.scheduleCheck(this.attempt + 1, this.delayed);
            }
            return;
        }
        throw null;
    }
}
