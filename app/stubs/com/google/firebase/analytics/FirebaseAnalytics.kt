/*
 * Stand-in for Firebase Analytics, which is not served here. It records nothing.
 */
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {
    /**
     * Name and params are dropped, and a null params bundle is accepted.
     */
    fun logEvent(name: String, params: Bundle?) {}
}
