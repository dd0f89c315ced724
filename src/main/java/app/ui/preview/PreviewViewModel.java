package app.ui.preview;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.async.livedata.ObservableValue;
import app.common.CommonUtils;
import app.stats.FlagsPrefsHolder;
import app.video.model.BackgroundMode;
import app.video.model.ScaleMode;

import c.p.p;
import c.p.q;
import c.p.x;

/**
 * Shared by the preview activity and its sub-navigation fragments through an activity-scoped
 * provider.
 */
public final class PreviewViewModel extends x {
    public final g.c_2 preferencesLazy = CommonUtils.lazy(PreferencesHolderFactory.INSTANCE);
    public final ObservableValue<Float> zoomLevel = new ObservableValue(0.0F);

    // shows the free scale guide once, the first time matrix mode is chosen
    public final q<ScaleMode> guideObserver = new q<ScaleMode>() {
        @Override
        public void a(ScaleMode scaleMode) {
            // The flag is written before freeScaleGuideShown is set, so the guide is requested at
            // most once per install.
            if (scaleMode == ScaleMode.MATRIX && !((SharedPreferences)((FlagsPrefsHolder)PreviewViewModel.this.preferencesLazy.getValue()).flagsPrefs.getValue()).getBoolean("key_is_free_scale_mode_guide_show", false)) {
                SharedPreferences sp = (SharedPreferences)((FlagsPrefsHolder)PreviewViewModel.this.preferencesLazy.getValue()).flagsPrefs.getValue();
                g.l.c.h_2.d(sp, "sp");
                SharedPreferences.Editor editor = sp.edit();
                g.l.c.h_2.b(editor, "editor");
                editor.putBoolean("key_is_free_scale_mode_guide_show", true);
                // apply writes asynchronously; the in-memory value is updated at once, so a rapid
                // second MATRIX won't show the guide twice.
                editor.apply();
                PreviewViewModel.this.freeScaleGuideShown.h(Boolean.TRUE);
            }

        }
    };
    public final ObservableValue<ScaleMode> scaleMode;
    public final p<Uri> videoUri;
    public final ObservableValue<BackgroundMode> previewState;
    public final p<Uri> backgroundUri;
    public final ObservableValue<Integer> backgroundColor;
    public final ObservableValue<Boolean> controlsVisible;
    public final ObservableValue<Boolean> freeScaleGuideShown;


    @Override
    public void a() {
        // The forever observer must be removed when the model is cleared, or it keeps this model
        // reachable.
        scaleMode.i(guideObserver);
    }

    public PreviewViewModel()  {
        super();
        ObservableValue scaleModeValue = new ObservableValue(ScaleMode.CENTER_CROP);
        // guideObserver is a field initializer, so it's already set when the constructor body
        // runs.
        q<ScaleMode> observer = this.guideObserver;

        // observeForever, written out
        LiveData.a("observeForever");
        LiveData.c_2 wrapper = scaleModeValue.new b_2(observer);
        LiveData.c_2 existing = (LiveData.c_2)scaleModeValue.b.g(observer, wrapper);
        if (existing instanceof LiveData.LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        } else if (existing == null) {
            // Activating the observer delivers the current CENTER_CROP at once, which never
            // triggers the guide.
            wrapper.h(true);
        }

        this.scaleMode = scaleModeValue;
        this.videoUri = new p();
        this.previewState = new ObservableValue(BackgroundMode.NONE);
        this.backgroundUri = new p();
        this.backgroundColor = new ObservableValue(Color.parseColor("#47484c"));
        this.controlsVisible = new ObservableValue(Boolean.FALSE);
        this.freeScaleGuideShown = new ObservableValue(Boolean.FALSE);
    }

}
