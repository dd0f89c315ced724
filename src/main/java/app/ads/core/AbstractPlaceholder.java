/*
 * Declares an empty abstract base class that has no fields or methods.
 */
package app.ads.core;

public abstract class AbstractPlaceholder {}
