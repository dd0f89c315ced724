package app.ui.preview;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.async.livedata.ObservableValue;
import app.stats.FlagsPrefsHolder;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared by the preview activity and its sub-navigation fragments through an activity-scoped
 * provider.
 */
public final class PreviewViewModel extends ViewModel {
    public final Lazy<FlagsPrefsHolder> preferencesLazy = LazyKt.lazy(PreferencesHolderFactory.INSTANCE);
    public final ObservableValue<Float> volume = new ObservableValue(0.0F);

    // shows the free scale guide once, the first time matrix mode is chosen
    public final Observer<ScaleMode> guideObserver = new Observer<ScaleMode>() {
        @Override
        public void onChanged(ScaleMode scaleMode) {
            // The flag is written before freeScaleGuideVisible is set, so the guide is requested at
            // most once per install.
            if (scaleMode == ScaleMode.MATRIX && !PreviewViewModel.this.preferencesLazy.getValue().flagsPrefs.getValue().getBoolean("key_is_free_scale_mode_guide_show", false)) {
                SharedPreferences sp = PreviewViewModel.this.preferencesLazy.getValue().flagsPrefs.getValue();
                Intrinsics.checkNotNullExpressionValue(sp, "sp");
                SharedPreferences.Editor editor = sp.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("key_is_free_scale_mode_guide_show", true);
                // apply writes asynchronously; the in-memory value is updated at once, so a rapid
                // second MATRIX won't show the guide twice.
                editor.apply();
                PreviewViewModel.this.freeScaleGuideVisible.postValue(Boolean.TRUE);
            }

        }
    };
    public final ObservableValue<ScaleMode> scaleMode;
    public final MutableLiveData<Uri> videoUri;
    public final ObservableValue<BackgroundMode> backgroundType;
    public final MutableLiveData<Uri> backgroundUri;
    public final ObservableValue<Integer> backgroundColor;
    public final ObservableValue<Boolean> unsupportedVideoDialogVisible;
    public final ObservableValue<Boolean> freeScaleGuideVisible;


    @Override
    public void onCleared() {
        // The forever observer must be removed when the model is cleared, or it keeps this model
        // reachable.
        scaleMode.removeObserver(guideObserver);
    }

    public PreviewViewModel()  {
        ObservableValue scaleModeValue = new ObservableValue(ScaleMode.CENTER_CROP);
        // guideObserver is a field initializer, so it's already set when the constructor body
        // runs.
        // Activating the observer delivers the current CENTER_CROP at once, which never
        // triggers the guide.
        scaleModeValue.observeForever(this.guideObserver);

        this.scaleMode = scaleModeValue;
        this.videoUri = new MutableLiveData();
        this.backgroundType = new ObservableValue(BackgroundMode.NONE);
        this.backgroundUri = new MutableLiveData();
        this.backgroundColor = new ObservableValue(Color.parseColor("#47484c"));
        this.unsupportedVideoDialogVisible = new ObservableValue(Boolean.FALSE);
        this.freeScaleGuideVisible = new ObservableValue(Boolean.FALSE);
    }

}
