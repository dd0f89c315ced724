package app.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.ResourceIds;
import app.ui.base.BaseFragment;
import app.video.model.ScaleMode;

import c.p.x;
import c.p.y;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import g.l.b.p;

import java.util.HashMap;

/**
 * Like the background bar, but the checked item is set once from the current scale mode rather
 * than observed.
 */
public final class RatioSubNavigationFragment extends BaseFragment {
    public y viewModelProvider;
    public p<? super RatioSubNavigationFragment, ? super Integer, Boolean> onItemSelected;

    @Override
    public void E(Context context) {
        g.l.c.h_2.e(context, "context");
        super.E(context);
        c.m.d.d_2 activity = g();
        g.l.c.h_2.c(activity);
        this.viewModelProvider =  new y(activity);
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g.l.c.h_2.e(inflater, "inflater");
        return inflater.inflate(com.dradazo.www.livevideowallpaper.R.layout.layout_sub_navigation, container, false);
    }

    @Override
    public void I() {
        super.I();
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void P(View view, Bundle savedInstanceState) {
        g.l.c.h_2.e(view, "view");
        y provider = this.viewModelProvider;
        View navigationViewFound = null;
        if (provider == null) {
            g.l.c.h_2.h("viewModelProvider");
            throw null;
        }
        x model = provider.a(PreviewViewModel.class);
        g.l.c.h_2.d(model, "viewModelProvider[PreviewViewModel::class.java]");
        PreviewViewModel viewModel = (PreviewViewModel)model;
        int subNavigation = ResourceIds.subNavigation;
        // Same lookup as findCachedView, written inline.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cached = (View)this.viewCache.get(subNavigation);
        if (cached == null) {
            View root = this.G;
            if (root != null) {
                navigationViewFound = root.findViewById(subNavigation);
                this.viewCache.put(subNavigation, navigationViewFound);
            }
        } else {
            navigationViewFound = cached;
        }
        BottomNavigationView navigationView = (BottomNavigationView)navigationViewFound;
        navigationView.a(com.dradazo.www.livevideowallpaper.R.menu.preview_ratio_control);
        MenuItem item;
        // Reads the mode once; later scaleMode changes don't move the check. A null value throws
        // here.
        switch(((ScaleMode)viewModel.scaleMode.d()).ordinal()) {
            case 0:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlCenterCrop);
                g.l.c.h_2.d(item, "menu.findItem(R.id.previewRatioControlCenterCrop)");
                item.setChecked(true);
                break;
            case 1:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXY);
                g.l.c.h_2.d(item, "menu.findItem(R.id.previewRatioControlFitXY)");
                item.setChecked(true);
                break;
            case 2:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXTop);
                g.l.c.h_2.d(item, "menu.findItem(R.id.previewRatioControlFitXTop)");
                item.setChecked(true);
                break;
            case 3:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioControlFitXCenter);
                g.l.c.h_2.d(item, "menu.findItem(R.id.previewRatioControlFitXCenter)");
                item.setChecked(true);
                break;
            // Ordinals 4 to 6 aren't offered and fall to the exception below.
            case 7:
                item = navigationView.getMenu().findItem(com.dradazo.www.livevideowallpaper.R.id.previewRatioFree);
                g.l.c.h_2.d(item, "menu.findItem(R.id.previewRatioFree)");
                item.setChecked(true);
                break;
            default:
                throw new RuntimeException(viewModel.scaleMode.d() + " is not supported scale mode]");
        }

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.b_2() {
            @Override
            public final boolean a(MenuItem it) {
                g.l.c.h_2.e(it, "it");
                p listener = RatioSubNavigationFragment.this.onItemSelected;
                if(listener != null) {
                    Boolean handled = (Boolean)listener.b(RatioSubNavigationFragment.this, it.getItemId());
                    if(handled != null) {
                        return handled.booleanValue();
                    }
                }

                return false;
            }
        });
    }

    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
