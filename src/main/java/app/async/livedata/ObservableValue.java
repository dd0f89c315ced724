/*
 * A LiveData whose setValue and postValue are public, so holders can write values; the constructor
 * sets the starting value.
 */
package app.async.livedata;

import androidx.lifecycle.LiveData;

public class ObservableValue<T> extends LiveData<T> {
    @Override
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public ObservableValue(final T value) {
        super(value);
    }
}
