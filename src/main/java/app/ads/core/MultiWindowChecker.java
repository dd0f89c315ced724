package app.ads.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.zzq;

@TargetApi(24)
public class MultiWindowChecker extends MultiWindowBase {
    public MultiWindowChecker() {
    }

    @Override
    public final boolean isInMultiWindow(Activity activity, Configuration configuration) {
        if (!Settings.instance.flags.get(Flags.multiWindowCheckEnabled).booleanValue()) {
            return false;
        }
        if (Settings.instance.flags.get(Flags.useSystemMultiWindowMode).booleanValue()) {
            return activity.isInMultiWindowMode();
        }
        int heightPx = DisplayUtil.dpToPixels(activity.getResources().getDisplayMetrics(), configuration.screenHeightDp);
        int widthPx = DisplayUtil.dpToPixels(activity.getResources().getDisplayMetrics(), configuration.screenWidthDp);
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService("window");
        zzq.zzkw();
        DisplayMetrics metrics = WindowUtils.getDisplayMetrics(windowManager);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;
        double d = (double) activity.getResources().getDisplayMetrics().density;
        Double.isNaN(d);
        Double.isNaN(d);
        int round = (int) Math.round(d + 0.5d);
        round *= Settings.instance.flags.get(Flags.multiWindowTolerance).intValue();
        // The window fills the screen when both sizes match the display within the tolerance
        boolean fullScreen = Math.abs(heightPixels - (heightPx + dimensionPixelSize)) <= round && Math.abs(widthPixels - widthPx) <= round;
        return !fullScreen;
    }
}
