/*
 * Drives MainActivity through its first screens. It checks the permission screen without access
 * and the dashboard with access. It checks that launching a game that isn't installed starts
 * nothing, and follows the SAF route from the permission screen to the dashboard. It also covers
 * choosing a game in the picker and the manual inject dialog's file request. The system pickers
 * are never shown: the test reads the intent the activity started and returns a result through
 * Robolectric's shadow.
 */
package com.jaltevia.gfx

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.util.TypedValue
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun startsOnThePermissionScreenBehindTheSplash() {
        val activity = start()

        val statusBar = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.statusBarColor, statusBar, true)
        // The theme attribute resolves to an ARGB integer, so the expected colour is converted to
        // a signed Int with toInt before comparing.
        assertEquals(0xFF0B0F1A.toInt(), statusBar.data)
        val shown = texts(activity.screen)
        // The shown texts are used as the assertion message, so a failure prints what the screen
        // actually held.
        assertTrue(shown.toString(), shown.containsAll(listOf("SHIZUKU", "Allow All Files", "Shizuku Not Running")))
    }

    @Test
    fun startsOnTheDashboardWithAccessGranted() {
        grantAccess()
        val activity = start()

        val shown = texts(activity.screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("CATEGORIES", "HEROES", "TRAILS", "INTRO", "MANUAL INJECT")))
    }

    @Test
    fun launchingAGameThatIsNotInstalledStartsNothing() {
        grantAccess()
        val activity = start()

        click(activity.screen, "Launch game")

        // No game package is installed in this test, so the click must not start any activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun choosingSafAndGrantingAccessMovesFromThePermissionScreenToTheDashboard() {
        val controller = launch()
        val activity = controller.get()

        // Clicks the first node that has a toggle state. On the permission screen this switches
        // the method to SAF, which brings up the folder grant.
        click(activity.screen) { SemanticsProperties.ToggleableState in it.config }
        assertTrue(texts(activity.screen).containsAll(listOf("SAF", "Grant Folder Access")))
        click(activity.screen, "Grant Folder Access")
        val folderPicker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, folderPicker.intent.action)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        // Robolectric delivers the folder as the result of the intent the activity started, as the
        // system picker would.
        shadowOf(activity).receiveResult(folderPicker.intent, Activity.RESULT_OK, Intent().setData(folder))
        idle()
        assertTrue(texts(activity.screen).contains("Folder Granted"))

        grantStorage()
        // Pausing and resuming makes the activity look at its access again, now with all-files
        // access granted, and it moves on to the dashboard.
        controller.pause().resume()
        idle()

        assertTrue(texts(activity.screen).contains("CATEGORIES"))
    }

    @Test
    fun theGamePickerListsTheInstalledGamesAndKeepsTheChosenOne() {
        // Installs a package with its own label, so the game picker has an installed game to list.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mobile.legends"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.mobile.legends"
                nonLocalizedLabel = "Mobile Legends"
            }
        })
        val activity = start()

        click(activity.screen, "Select Game")
        click(activity.screen, "Mobile Legends")

        val shown = texts(activity.screen)
        // Once a game is chosen, its label takes the place of the "Select Game" prompt.
        assertTrue(shown.toString(), shown.contains("Mobile Legends") && !shown.contains("Select Game"))
    }

    @Test
    fun manualInjectAsksForAZipAndShowsTheChosenOne() {
        grantAccess()
        val activity = start()

        click(activity.screen, "MANUAL INJECT")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).contains("Manual Inject"))
        click(dialog, "Select")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("application/zip", picker.intent.type)

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://downloads/skin.zip")))
        idle()
        assertTrue(texts(dialog).contains("skin.zip?"))
        click(dialog, "Close")
        // Close hides the same dialog that the earlier lines read, so the latest dialog is now not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
