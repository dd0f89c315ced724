/*
 * Holds its own table with the same contents as StatusCodeMap.statusMap, one slot per
 * ProtoWriter.Operation constant, codes 1 to 7 in slots 0 to 6 and 0 elsewhere.
 */
package app.ads.core;

public final class StatusCodeMapAlt {
    public static final int[] statusMap = new int[ProtoWriter.Operation.values().length];

    static {
        // The filled table is {6, 7, 3, 1, 2, 4, 5}; each write has its own try, so one
        // NoSuchFieldError skips only its entry.
        try {
            statusMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
