/*
 * Minimal supplier interface whose get returns a value of type T.
 */
package app.ads.core;

public interface Provider<T> {
    T get();
}
