/*
 * Passes each video load error reported to this LoadErrorCallback on to the onLoadFailure function
 * of the PreviewActivity.VideoUriObserver given at construction.
 */
package app.ui.preview;

import engine.callback.LoadErrorCallback;

import com.dradazo.www.livevideowallpaper.activity.preview.PreviewActivity;
import com.dradazo.www.livevideowallpaper.activity.preview.VideoRenderView2;
import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;

public final class VideoLoadErrorListener implements LoadErrorCallback {
    @Override
    public void onLoadError(LoadVideoException e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "e");
        // The exception is checked to be non-null first, then handed to onLoadFailure unchanged.
        this.videoUriObserver.onLoadFailure.invoke(e);
    }

    public VideoLoadErrorListener(VideoRenderView2 renderView, PreviewActivity.VideoUriObserver videoUriObserver) {
        this.renderView = renderView;
        this.videoUriObserver = videoUriObserver;
    }

    public final VideoRenderView2 renderView;
    public final PreviewActivity.VideoUriObserver videoUriObserver;
}
