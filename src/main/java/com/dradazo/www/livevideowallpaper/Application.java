package com.dradazo.www.livevideowallpaper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import app.analytics.AnalyticsHolder;
import app.crash.PrintFileInterceptor;
import app.crash2.CrashHandler;
import app.stats.LaunchRecorder;

/**
 * The app's start: keeps the application for FlagsPrefsFactory, writes crash reports before the
 * earlier handler gets the crash, counts launches and opens analytics.
 */
public class Application extends android.app.Application {
    public static android.app.Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the calls below can already read app.
        app = this;
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The last added runs first: the default interceptor lets the report be written, then
        // hands the crash to the handler installed before.
        crashHandler.addInterceptor(new PrintFileInterceptor(this, new File(getFilesDir(), "crash").getPath()));
        crashHandler.addInterceptor(crashHandler.createDefaultInterceptor());
        // onCreate runs once per process, so each process start records one launch.
        new LaunchRecorder(this).recordLaunch();
        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(this);
    }
}
