/*
 * Drives the background-mode bar of the preview. onAttach creates a ViewModelProvider on the host
 * activity. onViewCreated then inflates the background menu into the subNavigation view, installs
 * a listener that asks onItemSelected, and observes PreviewViewModel.backgroundType with the
 * view's LifecycleOwner. findCachedView memoizes view lookups per id until the view is destroyed,
 * when BaseFragment and onDestroyView both empty the cache.
 */
package app.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import app.ui.base.BaseFragment;
import engine.scale.BackgroundMode;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Bottom bar of background modes; selection is passed to onItemSelected and the checked item
 * follows backgroundType.
 */
public final class SubNavigationFragment extends BaseFragment {
    /**
     * Receives the fragment and the selected item id; a missing callback or a null result makes
     * the selection count as not handled.
     */
    public Function2<? super SubNavigationFragment, ? super Integer, Boolean> onItemSelected;

    /**
     * Set in onAttach and read in onViewCreated.
     */
    public ViewModelProvider viewModelProvider;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        // Activity scope means every fragment of this activity shares one PreviewViewModel with
        // it.
        this.viewModelProvider = new ViewModelProvider(activity);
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
        // Drops views of the destroyed layout, so later lookups search the new one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getView() already returns the inflated layout during onViewCreated, so findCachedView
        // finds subNavigation here and caches it.
        BottomNavigationView navigationView = (BottomNavigationView)this.findCachedView(com.dradazo.www.livevideowallpaper.R.id.subNavigation);
        navigationView.inflateMenu(com.dradazo.www.livevideowallpaper.R.menu.preview_background_control);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Read at each selection, so a callback assigned later still applies.
                Function2 listener = SubNavigationFragment.this.onItemSelected;
                if(listener != null) {
                    Boolean handled = (Boolean)listener.invoke(SubNavigationFragment.this, it.getItemId());
                    if(handled != null) {
                        return handled.booleanValue();
                    }
                }

                return false;
            }
        });
        // onAttach runs before onViewCreated, so the provider is set here unless the fragment was never attached.
        ViewModelProvider provider = this.viewModelProvider;
        if (provider == null) {
            // Throws UninitializedPropertyAccessException; the throw that follows is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
        // This is the activity's instance, so writes made elsewhere to backgroundType reach this
        // observer.
        LiveData backgroundType = provider.get(PreviewViewModel.class).backgroundType;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // keeps the checked menu item in sync with the background mode
        backgroundType.observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                BackgroundMode mode = (BackgroundMode)o;
                // A null mode leaves the menu unchanged.
                if (mode != null) {
                    BottomNavigationView navigation;
                    MenuItem item;
                    // The four modes map to the four menu items; any further BackgroundMode value
                    // throws.
                    switch (mode) {
                        case NONE:
                            // Looked up through findCachedView, so each change reuses the entry
                            // stored during onViewCreated.
                            navigation = (BottomNavigationView)findCachedView(com.dradazo.www.livevideowallpaper.R.id.subNavigation);
                            Intrinsics.checkNotNullExpressionValue(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlNoBg);
                            break;
                        case COLOR:
                            navigation = (BottomNavigationView)findCachedView(com.dradazo.www.livevideowallpaper.R.id.subNavigation);
                            Intrinsics.checkNotNullExpressionValue(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlColor);
                            break;
                        case BLUE_VIDEO:
                            navigation = (BottomNavigationView)findCachedView(com.dradazo.www.livevideowallpaper.R.id.subNavigation);
                            Intrinsics.checkNotNullExpressionValue(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlBlurBg);
                            break;
                        case IMAGE:
                            navigation = (BottomNavigationView)findCachedView(com.dradazo.www.livevideowallpaper.R.id.subNavigation);
                            Intrinsics.checkNotNullExpressionValue(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlImage);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNullExpressionValue(item, "matchView(it)");
                    // Runs on every change, including a repeat of the same mode.
                    item.setChecked(true);
                }
            }
        });
    }

    /**
     * Returns the view with this id under getView(), caching the first lookup, and returns null
     * when there is no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null){
                // Nothing is stored on this path, so a later call made once the view exists tries
                // again.
                return null;
            }
            cached = root.findViewById(id);
            // A null from findViewById is stored as well, but it reads as a miss, so the next call
            // searches again.
            this.viewCache.put(id, cached);
        }
        return cached;
    }


    /**
     * The id-to-view map shared by all findCachedView calls; it uses raw types, so callers cast
     * the values.
     */
    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
