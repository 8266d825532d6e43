/*
 * Starts the app against the content server to check three launches. The splash lifts onto the
 * dashboard with the server's newly added skins. The update dialog appears only when update.json
 * gives a higher version code than the installed one. With no server started, the dashboard still
 * opens while the home and session view models hold the offline error.
 */
package com.jaltevia.gfx

import android.app.Activity
import app.skins.FavoriteError
import app.skins.HeroListError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import viewmodel.HomeViewModel
import viewmodel.SessionViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentServerTest : AppTest() {
    /** The splash screen cancels each draw while it is kept on screen. */
    private fun splashKept(activity: Activity) = activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()

    @Test
    fun theSplashGivesWayToTheNewlyAddedSkinsFromTheServer() {
        serve()
        grantAccess()
        val activity = start()

        // dispatchOnPreDraw returns true while a listener cancels the draw, so the loop waits
        // until it returns false, when the splash has gone.
        idleUntil { !splashKept(activity) }
        idleUntil { texts(activity.screen).containsAll(listOf("NEWLY ADDED", "// Aurel Nova", "// Brannoc Iron")) }
    }

    @Test
    fun aNewerVersionOnTheServerBringsTheUpdateDialogAndTheSameVersionDoesNot() {
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        val update = File("stubs/server/update.json").readText()
        // Raises the version code to one above the installed one by replacing text. For example,
        // an installed code of 1 turns "version_code": 0 into "version_code": 2. This needs the
        // file to contain "version_code": 0 spelled exactly so.
        bodies["update.json"] = update.replace("\"version_code\": 0", "\"version_code\": ${installed + 1}")
        serve()
        grantAccess()

        idleUntil { !splashKept(start()) }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Update"))

        // Resetting the dialog record means the second launch is judged on its own. With an equal
        // version code, that launch must show no dialog at all.
        ShadowDialog.reset()
        bodies["update.json"] = update.replace("\"version_code\": 0", "\"version_code\": $installed")
        idleUntil { !splashKept(start()) }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun withTheServerDownTheAppOpensAndShowsTheErrorStates() {
        // serve is never called, so every request from the app fails to connect.
        grantAccess()
        val activity = start()

        idleUntil { !splashKept(activity) }
        assertTrue(texts(activity.screen).contains("CATEGORIES"))
        val offline = "Please check your internet connection."
        assertEquals(HeroListError(offline), activity.viewModel<HomeViewModel>().heroes.value)
        assertEquals(FavoriteError(offline), activity.viewModel<SessionViewModel>().primary.value)
        assertEquals(FavoriteError(offline), activity.viewModel<SessionViewModel>().secondary.value)
    }
}
