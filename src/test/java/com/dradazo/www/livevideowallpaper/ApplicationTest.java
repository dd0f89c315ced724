/*
 * Robolectric starts the app's Application for each test. The tests check what the start sets up:
 * the static app instance, analytics, the flags preferences and a launch count in the
 * "applaunchrecord" preferences. One test raises an uncaught exception through the app's crash
 * handler and checks that a report file is written before the exception is passed to the handler
 * installed before it. Another drives LaunchRecorder with altered last-launch dates to check its
 * day, month and total counters.
 */
package com.dradazo.www.livevideowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.AnalyticsHolder;
import app.crash2.CrashHandler;
import app.stats.FlagsPrefsHolder;
import app.stats.LaunchRecorder;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startSetsItsPartsGoing() {
        Application application = (Application) RuntimeEnvironment.getApplication();
        assertSame(application, Application.app);
        assertNotNull(AnalyticsHolder.analytics);
        assertNotNull(new FlagsPrefsHolder().flagsPrefs.getValue());
        SharedPreferences launches = application.getSharedPreferences("applaunchrecord", Context.MODE_PRIVATE);
        // The check is at least one rather than exactly one, because the start only has to record
        // its own launch.
        assertTrue(launches.getInt("key_total_launch_times", 0) >= 1);
    }

    @Test
    public void uncaughtCrashWritesReportThenReachesEarlierHandler() throws Exception {
        // The JVM's default handler is put back in the finally block, so later tests do not run
        // with the app's crash handler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Application application = (Application) RuntimeEnvironment.getApplication();
        File dir = new File(application.getFilesDir(), "crash");
        AtomicReference<String> reportSeenByEarlier = new AtomicReference<>();
        IllegalStateException crash = new IllegalStateException("boom");
        try {
            // This handler is the one in place before onCreate runs. When called, it checks that
            // it got the same throwable and notes the single report file present at that moment,
            // which proves the report came first.
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                assertSame(crash, error);
                File[] reports = dir.listFiles();
                reportSeenByEarlier.set(reports != null && reports.length == 1 ? reports[0].getName() : null);
            });
            // Clearing the instance makes onCreate build a new crash handler, which finds the
            // handler above as the one in place before it; the test depends on this.
            CrashHandler.instance = null;
            application.onCreate();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        String name = reportSeenByEarlier.get();
        assertNotNull("the earlier handler got the crash after the report was written", name);
        // Report names take the form crash_, then the exception's class name, then an underscore
        // and a date-time with hyphens in the time, then .txt.
        assertTrue(name, name.matches("crash_java\\.lang\\.IllegalStateException_\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.txt"));
        String report = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.startsWith("**************** Log Head ****************\ntime: "));
        assertTrue(report, report.contains("\npackage_name: com.dradazo.www.livevideowallpaper\n"));
        assertTrue(report, report.contains("java.lang.IllegalStateException: boom\n\tat "));
    }

    @Test
    public void launchCountsFollowDayAndMonth() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("applaunchrecord", Context.MODE_PRIVATE);
        // Starts from empty preferences so the counts below are exact.
        prefs.edit().clear().commit();
        LaunchRecorder recorder = new LaunchRecorder(context);
        recorder.recordLaunch();
        recorder.recordLaunch();
        // Two launches on the same day give 2 for the day, the month and the total.
        assertCounts(prefs, 2, 2, 2);

        Calendar otherDay = Calendar.getInstance();
        otherDay.setTimeInMillis(prefs.getLong("key_last_launch_date", 0L));
        // Moves the stored last launch to another day of the same month, day 2 if it was day 1,
        // otherwise day 1. The next launch resets the day count to 1, and the month count goes on
        // to 3.
        otherDay.set(Calendar.DAY_OF_MONTH, otherDay.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        prefs.edit().putLong("key_last_launch_date", otherDay.getTimeInMillis()).commit();
        recorder.recordLaunch();
        assertCounts(prefs, 1, 3, 3);

        Calendar otherMonth = Calendar.getInstance();
        otherMonth.setTimeInMillis(prefs.getLong("key_last_launch_date", 0L));
        // One month back: the next launch resets both the day and month counts to 1, and the total
        // still grows to 4.
        otherMonth.add(Calendar.MONTH, -1);
        prefs.edit().putLong("key_last_launch_date", otherMonth.getTimeInMillis()).commit();
        recorder.recordLaunch();
        assertCounts(prefs, 1, 1, 4);
    }

    private static void assertCounts(SharedPreferences prefs, int day, int month, int total) {
        assertEquals(day, prefs.getInt("key_one_day_launch_times", 0));
        assertEquals(month, prefs.getInt("key_one_month_launch_times", 0));
        assertEquals(total, prefs.getInt("key_total_launch_times", 0));
    }
}
