/*
 * Mutable holder of a value, a ready flag and three long timestamps.
 */
package app.ads.core;

public final class TimingState {
    public Object value;
    public boolean ready;
    public long createdAt;
    public long updatedAt;
    public long timestamp;
}
