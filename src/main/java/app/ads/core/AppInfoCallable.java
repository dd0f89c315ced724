/*
 * Runs as a Callable that gathers app details from an analytics bridge into an AppInfo: a primary
 * id, a status, a secondary id, an id origin and a timeout. When the bridge is unavailable, every
 * field is null. Otherwise null strings are turned into empty ones, and the timeout is read from
 * flags only when the status is TIME_OUT.
 */
package app.ads.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AppInfoCallable implements Callable {
    public final AppInfoSource source;

    public AppInfoCallable(AppInfoSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        AppInfoSource info = this.source;
        if (!info.bridge.isAvailable(info.context)) {
            return new AppInfo(null, null, null, null, null);
        }
        String primaryId = info.bridge.readPrimaryId(info.context);
        // Turning null into empty keeps two cases apart: bridge unavailable gives all-null fields,
        // while a missing value gives an empty string.
        String primaryValue = primaryId == null ? "" : primaryId;
        String status = info.bridge.readStatus(info.context);
        if (status == null) {
            status = "";
        }
        String secondaryId = info.bridge.readSecondaryId(info.context);
        if (secondaryId == null) {
            secondaryId = "";
        }
        AnalyticsBridge bridge = info.bridge;
        Context context = info.context;
        String origin;
        // Availability is checked again here, so the origin falls back to null, and then to empty,
        // if the bridge stops being available between reads.
        if (!bridge.isAvailable(context)) {
            origin = null;
        } else {
            // The origin is looked up once and cached on the bridge
            synchronized (bridge.lock) {
                // The cache is read and written under bridge.lock, so concurrent callers don't
                // race the lookup; a null lookup result leaves the cache empty, and the next call
                // tries again.
                if (bridge.appIdOrigin != null) {
                    origin = bridge.appIdOrigin;
                } else {
                    if (AnalyticsBridge.usesReflection(context)) {
                        bridge.appIdOrigin = bridge.callStringMethod("getAppIdOrigin", bridge.appIdOrigin, AnalyticsClient::getAppIdOrigin);
                    } else {
                        bridge.appIdOrigin = "fa";
                    }
                    origin = bridge.appIdOrigin;
                }
            }
        }
        if (origin == null) {
            origin = "";
        }
        Long timeout;
        if ("TIME_OUT".equals(status)) {
            TypedFlag<Long> flag = Flags.TIMEOUT_VALUE;
            // Only a TIME_OUT status triggers this flag read; for any other status the timeout
            // stays null.
            timeout = Registry.current.flagReader.read(flag);
        } else {
            timeout = null;
        }
        return new AppInfo(primaryValue, status, secondaryId, origin, timeout);
    }
}
