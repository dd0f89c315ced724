/*
 * Holds either a non-null value or a non-null error, and success records which of the two it
 * holds.
 */
package app.async;

public class Result<V> {
    public final boolean success;
    public final V value;
    public final Throwable error;

    public static <V> Result<V> success(V value) {
        return new Result<V>(value, null);
    }

    public static <V> Result<V> failure(Throwable error) {
        return new Result<V>(null, error);
    }

    public Result(V value, Throwable error) {
        this.error = error;
        this.value = value;
        if (value == null && error != null) {
            this.success = false;
        } else {
            // For example, success(null) reaches here with value null and throws, and so does new
            // Result(v, e) with both arguments set.
            if (value == null  || error != null) {
                throw new IllegalArgumentException("cannot determine result state");
            }
            this.success = true;
        }
    }
}
