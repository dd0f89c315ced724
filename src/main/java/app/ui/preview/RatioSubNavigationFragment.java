/*
 * Shows the scale-mode bar of the preview. onAttach builds a ViewModelProvider on the host
 * activity, so onViewCreated gets the activity's PreviewViewModel. onViewCreated inflates the
 * ratio menu into the subNavigation view, checks the item matching the current scaleMode once, and
 * forwards each selection to onItemSelected. No observer is registered, so the check isn't
 * refreshed when scaleMode changes later. Looked-up views sit in viewCache, which is emptied when
 * the view is destroyed.
 */
package app.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;
import engine.scale.ScaleMode;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RatioSubNavigationFragment extends BaseFragment {
    /**
     * Set in onAttach; onViewCreated throws if it is still null.
     */
    public ViewModelProvider viewModelProvider;
    /**
     * Receives the fragment and the selected item id, and its Boolean result becomes the
     * listener's return value; a missing callback or a null result counts as not handled.
     */
    public Function2<? super RatioSubNavigationFragment, ? super Integer, Boolean> onItemSelected;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // Scoped to the activity, so provider.get(PreviewViewModel.class) returns the activity's
        // instance rather than one per fragment.
        this.viewModelProvider =  new ViewModelProvider(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.dradazo.www.livevideowallpaper.R.layout.layout_sub_navigation, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being destroyed; emptying the map makes the next
        // onViewCreated look them up again in the new view.
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModelProvider provider = this.viewModelProvider;
        View navigationViewFound = null;
        if (provider == null) {
            // Throws UninitializedPropertyAccessException when onAttach hasn't run; the throw that
            // follows is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
        ViewModel model = provider.get(PreviewViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "viewModelProvider[PreviewViewModel::class.java]");
        PreviewViewModel viewModel = (PreviewViewModel)model;
        int subNavigation = com.dradazo.www.livevideowallpaper.R.id.subNavigation;
        // The map is made on first use. A miss looks the id up under getView() and stores the
        // result, so a view created after clearing repeats the lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cached = (View)this.viewCache.get(subNavigation);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                navigationViewFound = root.findViewById(subNavigation);
                this.viewCache.put(subNavigation, navigationViewFound);
            }
        } else {
            navigationViewFound = cached;
        }
        BottomNavigationView navigationView = (BottomNavigationView)navigationViewFound;
        navigationView.inflateMenu(com.dradazo.www.livevideowallpaper.R.menu.preview_ratio_control);
        MenuItem item;
        // scaleMode starts at CENTER_CROP in PreviewViewModel; a null value here would make the
        // enum switch throw NullPointerException.
        switch(viewModel.scaleMode.getValue()) {
            case CENTER_CROP:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlCenterCrop);
                Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.previewRatioControlCenterCrop)");
                item.setChecked(true);
                break;
            case FIT_XY:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXY);
                Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.previewRatioControlFitXY)");
                item.setChecked(true);
                break;
            case FIT_X_TOP:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXTop);
                Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.previewRatioControlFitXTop)");
                item.setChecked(true);
                break;
            case FIT_X_CENTER:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXCenter);
                Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.previewRatioControlFitXCenter)");
                item.setChecked(true);
                break;
            // FIT_X_BOTTOM, FIT_Y_CENTER and H_2_STYLE aren't offered and fall to the exception below.
            case MATRIX:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioFree);
                Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.previewRatioFree)");
                item.setChecked(true);
                break;
            default:
                throw new RuntimeException(viewModel.scaleMode.getValue() + " is not supported scale mode]");
        }

        // The listener reads onItemSelected at each selection, so a callback assigned after the
        // view is created still receives events.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Function2 listener = RatioSubNavigationFragment.this.onItemSelected;
                if(listener != null) {
                    // The item id is boxed to an Integer for the Function2 call.
                    Boolean handled = (Boolean)listener.invoke(RatioSubNavigationFragment.this, it.getItemId());
                    if(handled != null) {
                        return handled.booleanValue();
                    }
                }

                return false;
            }
        });
    }

    /**
     * Maps view ids to found views as a raw HashMap; it is created lazily in onViewCreated and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
