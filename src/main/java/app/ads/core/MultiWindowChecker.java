/*
 * Decides whether an activity is in multi-window mode, gated by runtime flags. With checking off
 * it answers false; with the system-mode flag on it asks Activity.isInMultiWindowMode; otherwise
 * it converts the configuration's window size to pixels, adds the status bar height, and reports
 * multi-window when either dimension differs from the display metrics by more than a density-based
 * tolerance.
 */
package app.ads.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.zzq;

@TargetApi(Build.VERSION_CODES.N)
public class MultiWindowChecker extends MultiWindowBase {
    public MultiWindowChecker() {
    }

    @Override
    public final boolean isInMultiWindow(Activity activity, Configuration configuration) {
        // Flags are read on every call in this order, and the first one that is off ends the
        // check.
        if (!Settings.instance.flags.get(Flags.multiWindowCheckEnabled).booleanValue()) {
            return false;
        }
        // Activity.isInMultiWindowMode exists from API 24, which matches the TargetApi annotation
        // on the class.
        if (Settings.instance.flags.get(Flags.useSystemMultiWindowMode).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        // Configuration sizes are in dp, so both are converted by DisplayUtil.dpToPixels before
        // being compared with the pixel sizes from the window manager.
        int heightPx = DisplayUtil.dpToPixels(activity.getResources().getDisplayMetrics(), configuration.screenHeightDp);
        int widthPx = DisplayUtil.dpToPixels(activity.getResources().getDisplayMetrics(), configuration.screenWidthDp);
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        zzq.zzkw();
        DisplayMetrics metrics = WindowUtils.getDisplayMetrics(windowManager);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        // getIdentifier returns 0 when the resource is not found, and then a status bar height of
        // 0 px is used.
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;
        double density = activity.getResources().getDisplayMetrics().density;
        // Tolerance is round(density + 0.5) pixels times the multiWindowTolerance flag: density
        // 2.0 gives round(2.5) = 3, so a flag of 2 allows 6 px of difference.
        int tolerancePx = (int) Math.round(density + 0.5d);
        tolerancePx *= Settings.instance.flags.get(Flags.multiWindowTolerance).intValue();
        // The window fills the screen when both sizes match the display within the tolerance
        boolean fullScreen = Math.abs(heightPixels - (heightPx + statusBarHeight)) <= tolerancePx && Math.abs(widthPixels - widthPx) <= tolerancePx;
        // Display 1080 x 2160, window 1080 x 2088 plus a 72 px status bar: both differences are 0,
        // so full screen and false; a window 1000 px high is 1088 px short, so true.
        return !fullScreen;
    }
}
