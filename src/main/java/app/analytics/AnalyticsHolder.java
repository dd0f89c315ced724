/*
 * Holds a shared FirebaseAnalytics instance in a static field, null until assigned.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static FirebaseAnalytics analytics;
}
