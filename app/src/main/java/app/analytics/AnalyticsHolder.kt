package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics that the injections report to. */
object AnalyticsHolder {
    val firebaseAnalytics = FirebaseAnalytics()
}
