package app.ads.core;

import java.util.UUID;

/**
 * Time conversion helpers plus a buffer size and UUID constants.
 */
public final class TimeConversions {
    public static final int DEFAULT_BUFFER_SIZE;

    static {
        // Size depends on API level: below 23 it is 1020, otherwise 6396.
        int size;
        if (DeviceInfo.sdkLevel < 23) {
            size = 1024 - 4;
        } else {
            size = 6396;
        }
        DEFAULT_BUFFER_SIZE = size;
    }

    public static final UUID NIL_UUID = new UUID(0, 0);

    static {
        new UUID(1186680826959645954L, -5988876978535335093L);
        new UUID(-1301668207276963122L, -6645017420763422227L);
        new UUID(-7348484286925749626L, -6083546864340672619L);
    }

    /**
     * Divides by 1000, leaving the unset sentinel (-Long.MAX_VALUE) unchanged.
     */
    public static long msToSeconds(long value) {
        if (value == -9_223_372_036_854_775_807L) {
            return -9_223_372_036_854_775_807L;
        }
        // Integer division truncates toward zero: 1999 becomes 1, -1999 becomes -1.
        return value / 1000;
    }

    /**
     * Multiplies by 1000, leaving the unset sentinel (-Long.MAX_VALUE) unchanged.
     */
    public static long secondsToMs(long value) {
        if (value == -9_223_372_036_854_775_807L) {
            return -9_223_372_036_854_775_807L;
        }
        // Only inputs within ±Long.MAX_VALUE / 1000 convert without wrapping.
        return value * 1000;
    }
}
