/*
 * Replaces the intro video as one suspend step. It marks the view model as injecting and sets its
 * status, progress and source text. It then picks an injector by access mode and Android version,
 * injects the chosen video, logs the result to analytics and hands the outcome to runExtraction.
 * The three constructor arguments are untyped: they must be the view model, the source Uri and the
 * file name, in that order, or the casts fail.
 */
package app.function

import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.skins.InjectViewModel
import app.skins.InjectionState
import com.jaltevia.gfx.extraction.DefaultVideoInjector
import com.jaltevia.gfx.extraction.LegacyVideoInjector
import com.jaltevia.gfx.extraction.UriVideoInjector
import com.jaltevia.gfx.extraction.VideoInjector

/**
 * The intro task: puts the picked video in as the game's intro, in the game's folder. SuspendTask's
 * intro case, moved out of that file, whose other cases are library internals.
 */
class IntroInjectTask(private val argOne: Any?, private val argTwo: Any?, private val argThree: Any?) {
    suspend fun run() {
        val viewModel = argOne as InjectViewModel
        val injector: VideoInjector
        val injected: Any?
        viewModel.injectionState.value = InjectionState.INJECTING
        viewModel.setStatusText("Replacing Intro Video...")
        viewModel.setProgress(0.5f)
        viewModel.sourceText.value = "MLBB Intro"

        // Order decides the injector. The Uri injector wins whenever access mode is on and a SAF
        // Uri exists, even on old Android versions. Otherwise, devices below Android 11 get the
        // legacy injector and the rest get the default one.
        injector = if (viewModel.accessModeFlow.value && viewModel.safUri != null) {
            UriVideoInjector()
        } else if (!viewModel.isAndroid11Plus) {
            LegacyVideoInjector()
        } else {
            DefaultVideoInjector()
        }
        val application = viewModel.getApp()
        val uri = argTwo as Uri
        val fileName = argThree as String
        val targetUri = viewModel.safUri
        injected = injector.inject(application, uri, fileName, targetUri)
        // inject must return a Boolean; a null result fails this cast.
        val success = injected as Boolean
        val variant = viewModel.describeExtraction(injector)

        // Success and failure log different events and keys, and the message passed to
        // runExtraction follows the same flag.
        if (success) {
        AnalyticsHolder.firebaseAnalytics.logEvent("injection_success", Bundle().apply {
            putString("skin_file", "Custom MLBB Intro")
            putString("method_variant", variant)
            putLong("duration_ms", 0L)
        })
        } else {
        AnalyticsHolder.firebaseAnalytics.logEvent("injection_failed", Bundle().apply {
            putString("skin_file", "Custom MLBB Intro")
            putString("ml_variant", variant)
            putString("failure_reason", "Move failed")
        })
        }
        viewModel.runExtraction(success, if (success) "Intro Changed Successfully!" else "Failed to Change Intro")
    }
}
