/*
 * Shows a seek bar for the preview's volume, seeded from the activity-scoped PreviewViewModel and
 * tinted white. onAttach builds the ViewModelProvider that onViewCreated needs, so attachment must
 * come first; onViewCreated then finds the seek bar through a per-fragment view cache, sets its
 * progress and colours, and installs a listener. The chosen level is reported only through
 * volumeChangeListener when the user releases the thumb, and onDestroyView empties the cache so
 * the next view is looked up afresh.
 */
package app.ui.preview;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.ui.base.BaseFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dradazo.www.livevideowallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Displays volume control.
 */
public final class VolumeControlFragment extends BaseFragment {
    /**
     * Receives the fragment and the seek bar progress when the user releases the thumb; while it
     * is null, releases are ignored.
     */
    public Function2<? super VolumeControlFragment, ? super Integer, Unit> volumeChangeListener;

    /**
     * Built from the host activity, so the PreviewViewModel it returns belongs to the activity's
     * scope rather than to this fragment alone.
     */
    public ViewModelProvider viewModelProvider;

    /**
     * Maps view ids to views found in the current view hierarchy; created lazily and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // Must run before onViewCreated, which otherwise throws an uninitialized-property
        // exception.
        viewModelProvider = new ViewModelProvider(activity);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.layout_volume_control, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated layout is searched again instead of handing back views
        // from the destroyed one.
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModelProvider provider = this.viewModelProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }

        ViewModel model = provider.get(PreviewViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "viewModelProvider[PreviewViewModel::class.java]");
        final PreviewViewModel viewModel = (PreviewViewModel) model;

        // Looks the seek bar up in the fragment's view once and caches it.
        int seekBarId = R.id.volumeControlSeekBar;
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // A cache miss with no root view caches nothing and leaves cachedView null.
        View cachedView = (View) this.viewCache.get(seekBarId);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                cachedView = null;
            } else {
                cachedView = rootView.findViewById(seekBarId);
                this.viewCache.put(seekBarId, cachedView);
            }
        }

        final AppCompatSeekBar seekBar = (AppCompatSeekBar) cachedView;
        // The stored volume level is scaled by 100 into seek bar progress, so 0.5 becomes 50; the
        // cast truncates, so 0.257 becomes 25.
        seekBar.setProgress((int) (viewModel.volume.getValue().floatValue() * 100));
        Drawable progressDrawable = seekBar.getProgressDrawable();
        Intrinsics.checkNotNullExpressionValue(progressDrawable, "progressDrawable");
        ColorFilter filter = null;
        // BlendModeColorFilter exists only from API 29 (Q); older devices get the matching
        // PorterDuffColorFilter with SRC_IN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendMode blendMode = BlendMode.SRC_IN;
            if (blendMode != null) {
                // A white source with SRC_IN keeps the drawable's own alpha and takes the white
                // colour, so the progress track is drawn as a white silhouette.
                filter = new BlendModeColorFilter(Color.WHITE, blendMode);
            }
        } else {
            PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
            if (porterDuffMode != null) {
                filter = new PorterDuffColorFilter(Color.WHITE, porterDuffMode);
            }
        }

        progressDrawable.setColorFilter(filter);
        // The thumb is tinted white as well, matching the track.
        DrawableCompat.setTint(seekBar.getThumb(), Color.WHITE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Intermediate moves are ignored; only the release below reports a value.
            @Override
            public void onProgressChanged(
                    SeekBar seekBar,
                    int progress,
                    boolean fromUser
            ) {
            }

            // Touch starts are ignored too.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // One drag therefore yields a single callback with the final progress, not one per
            // step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Function2 listener = VolumeControlFragment.this.volumeChangeListener;
                if (listener != null) {
                    listener.invoke(VolumeControlFragment.this, seekBar.getProgress());
                }

            }
        });
    }

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
