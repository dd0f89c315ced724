/*
 * Holds one SharedFactory instance, created when the class initializes.
 */
package app.ads.core;

public final class SharedFactoryHolder {
    public static final SharedFactory factory = new SharedFactory();
}
