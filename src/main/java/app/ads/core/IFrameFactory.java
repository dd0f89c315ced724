/*
 * Binder interface whose one call builds a frame from three object handles and an int and returns
 * its IBinder.
 */
package app.ads.core;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.ObjectHandle;

public interface IFrameFactory extends IInterface {
    IBinder createFrame(ObjectHandle first, ObjectHandle second, ObjectHandle third, int value);
}
