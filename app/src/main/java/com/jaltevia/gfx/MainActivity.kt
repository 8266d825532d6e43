/*
 * Hosts the whole UI in one activity, showing the splash screen first.
 */
package com.jaltevia.gfx

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/** The app's one activity: the splash screen, then the root composable MainContent. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // MainContent returns a composable function, which is called here with the current
        // composer and changed flags of 0.
        setContent { MainContent(this, splashScreen)(currentComposer, 0) }
    }
}
