package app.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import app.ResourceIds;
import app.ui.base.BaseFragment;
import app.video.model.BackgroundMode;

import c.m.d.k0;
import c.p.q;
import c.p.y;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import g.l.b.p;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Bottom bar of background modes; selection is passed to onItemSelected and the checked item
 * follows previewState.
 */
public final class SubNavigationFragment extends BaseFragment {
    public p<? super SubNavigationFragment, ? super Integer, Boolean> onItemSelected;

    public y viewModelProvider;

    /**
     * The view model provider is scoped to the activity, so this fragment shares PreviewViewModel
     * with its siblings.
     */
    @Override
    public void E(Context context) {
        g.l.c.h_2.e(context, "context");
        super.E(context);
        c.m.d.d_2 activity = g();
        g.l.c.h_2.c(activity);
        this.viewModelProvider = new y(activity);
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g.l.c.h_2.e(inflater, "inflater");
        return inflater.inflate(com.dradazo.www.livevideowallpaper.R.layout.layout_sub_navigation, container, false);
    }

    @Override
    public void I() {
        // The super call already clears the cache; this second clear is harmless.
        super.I();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void P(View view, Bundle savedInstanceState) {
        g.l.c.h_2.e(view, "view");
        BottomNavigationView navigationView = (BottomNavigationView)this.findCachedView(ResourceIds.subNavigation);
        navigationView.a(com.dradazo.www.livevideowallpaper.R.menu.preview_background_control);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.b_2() {
            @Override
            public final boolean a(MenuItem it) {
                g.l.c.h_2.e(it, "it");
                // With no listener, or a null answer, the selection is refused and the item isn't
                // checked.
                p listener = SubNavigationFragment.this.onItemSelected;
                if(listener != null) {
                    Boolean handled = (Boolean)listener.b(SubNavigationFragment.this, it.getItemId());
                    if(handled != null) {
                        return handled.booleanValue();
                    }
                }

                return false;
            }
        });
        // E runs before P, so the provider is set here unless the fragment was never attached.
        y provider = this.viewModelProvider;
        if (provider == null) {
            g.l.c.h_2.h("viewModelProvider");
            throw null;
        }
        LiveData previewState = provider.a(PreviewViewModel.class).previewState;
        // The observer is bound to the view lifecycle, not the fragment, so it's dropped on each
        // view destroy and re-added on recreate.
        k0 lifecycleOwner = this.R;
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // keeps the checked menu item in sync with the background mode
        previewState.e(lifecycleOwner, new q() {
            @Override
            public void a(Object o) {
                BackgroundMode mode = (BackgroundMode)o;
                // A null mode leaves the current check untouched.
                if (mode != null) {
                    BottomNavigationView navigation;
                    MenuItem item;
                    // Ordinals 0 to 3 map to the four menu items; any further BackgroundMode value
                    // throws.
                    switch (mode.ordinal()) {
                        case 0:
                            navigation = (BottomNavigationView)findCachedView(ResourceIds.subNavigation);
                            g.l.c.h_2.d(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlNoBg);
                            break;
                        case 1:
                            navigation = (BottomNavigationView)findCachedView(ResourceIds.subNavigation);
                            g.l.c.h_2.d(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlColor);
                            break;
                        case 2:
                            navigation = (BottomNavigationView)findCachedView(ResourceIds.subNavigation);
                            g.l.c.h_2.d(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlBlurBg);
                            break;
                        case 3:
                            navigation = (BottomNavigationView)findCachedView(ResourceIds.subNavigation);
                            g.l.c.h_2.d(navigation, "subNavigation");
                            item = navigation.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewBgControlImage);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    g.l.c.h_2.d(item, "matchView(it)");
                    item.setChecked(true);
                }
            }
        });
    }

    /**
     * Returns null before the view exists or after it's gone, and the null is not cached then.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = this.G;
            if (root == null){
                return null;
            }
            cached = root.findViewById(id);
            // A missing id is cached as null, so later calls for it look it up again.
            this.viewCache.put(id, cached);
        }
        return cached;
    }


    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
