/*
 * Holds one Firebase Analytics instance for the app. Screen views are sent through it as
 * screen_view events with a screen_name parameter.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics that the injections report to. */
object AnalyticsHolder {
    val firebaseAnalytics = FirebaseAnalytics()
}

/** Reports the screens that the user opens. */
object ScreenLogger {
    fun logScreen(name: String) =
        AnalyticsHolder.firebaseAnalytics.logEvent("screen_view", Bundle().apply { putString("screen_name", name) })
}
