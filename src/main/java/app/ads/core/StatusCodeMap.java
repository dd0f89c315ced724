package app.ads.core;

public final class StatusCodeMap {
    public static final int[] statusMap = new int[ProtoWriter.Operation.values().length];

    static {
        try {
            statusMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            statusMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            statusMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            statusMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            statusMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
