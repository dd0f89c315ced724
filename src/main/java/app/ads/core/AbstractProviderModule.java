/*
 * Base for modules that supply a ResponseValue provider through the abstract provide method.
 */
package app.ads.core;

public abstract class AbstractProviderModule implements SignalSource<ResponseValue> {
    @Override
    public abstract ResponseProvider<ResponseValue> provide();
}
