package app.async.livedata;

import androidx.lifecycle.LiveData;

/**
 * Only re-exposes the protected LiveData members so holders can read and set the value directly.
 */
public class ObservableValue<T> extends LiveData<T> {
    @Override
    public T d() {
        return super.d();
    }

    @Override
    public void h(T value) {
        super.h(value);
    }

    @Override
    public void j(T value) {
        super.j(value);
    }

    public ObservableValue(final T value) {
        super(value);
    }
}
