/*
 * One-method callback whose implementers receive a LoadVideoException through onLoadError.
 */
package engine.callback;

import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;

public interface LoadErrorCallback {

    void onLoadError(LoadVideoException e);
}
