/*
 * Counts app launches in the "applaunchrecord" preferences: per calendar day, per calendar month
 * and in total. recordLaunch compares now against the stored time of the previous launch, resets
 * or increments the day and month counters, bumps the total, and only then overwrites the stored
 * time with now. The stored time must be written last, because both comparisons read it.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchRecorder {
    public final SharedPreferences prefs;

    public LaunchRecorder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("applaunchrecord", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
    }

    public final void recordLaunch() {

        Calendar before = Calendar.getInstance();
        // With no stored time the default 0 is the epoch, in 1970, so the first launch stores a
        // count of 1.
        before.setTimeInMillis(prefs.getLong("key_last_launch_date", 0L));
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        int launchTimes;


        // Same day only when year, month and day of month all match; e.g. a previous launch at
        // 08:00 and now 21:00 on the same date gives the stored count plus 1.
        if (today.get(Calendar.YEAR) == before.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == before.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == before.get(Calendar.DAY_OF_MONTH)) {
            launchTimes = prefs.getInt("key_one_day_launch_times", 0) + 1;
        } else {
            launchTimes = 1;
        }

        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("key_one_day_launch_times", launchTimes);
        editor.apply();


        // Reread here; it still holds the previous launch's time, since it is updated only at the
        // end.
        before = Calendar.getInstance();
        before.setTimeInMillis(prefs.getLong("key_last_launch_date", 0L));
        today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());


        // Same month needs both year and month to match, so a given month in different years still
        // resets to 1.
        if (today.get(Calendar.YEAR) == before.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == before.get(Calendar.MONTH)) {
            launchTimes = prefs.getInt("key_one_month_launch_times", 0) + 1;
        } else {
            launchTimes = 1;
        }

        editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("key_one_month_launch_times", launchTimes);
        editor.apply();


        editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("key_total_launch_times", prefs.getInt("key_total_launch_times", 0) + 1);
        editor.apply();

        // Written after the counters so the comparisons above see the previous launch's time.
        editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putLong("key_last_launch_date", System.currentTimeMillis());
        editor.apply();

    }


}
