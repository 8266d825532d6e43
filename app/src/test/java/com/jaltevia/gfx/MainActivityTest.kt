package com.jaltevia.gfx

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import com.jaltevia.gfx.data.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A device has shared storage, which Environment.isExternalStorageManager looks at. Each test
     * starts without all-files access and with empty settings.
     */
    @Before
    fun mountSharedStorage() {
        ShadowEnvironment.addExternalDir("sdcard")
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        runBlocking { AppDataStore.get(app).edit { it.clear() } }
    }

    private fun start(): MainActivity = launch().get()

    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Lets the view models' flows and the composition settle. */
    private fun idle() {
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The semantics of a window: the activity's, or the inject dialog's. */
    private fun nodes(window: View) = root(window)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun texts(window: View) = nodes(window).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun click(window: View, label: String) = click(window) { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }

    private fun click(window: View, which: (SemanticsNode) -> Boolean) {
        nodes(window).first { which(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private val MainActivity.screen: View get() = window.decorView

    /** All-files access, SAF mode and a granted game folder: every permission the dashboard needs. */
    private fun grantAccess() {
        runBlocking { AppDataStore.get(app).edit { it[AppDataStore.IS_SAF_ENABLED] = true } }
        grantStorage()
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    private fun grantStorage() = setStorageAccess(AppOpsManager.MODE_ALLOWED)

    private fun setStorageAccess(mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun startsOnThePermissionScreenBehindTheSplash() {
        val activity = start()

        val statusBar = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.statusBarColor, statusBar, true)
        assertEquals(0xFF0B0F1A.toInt(), statusBar.data)
        val shown = texts(activity.screen)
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

        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun choosingSafAndGrantingAccessMovesFromThePermissionScreenToTheDashboard() {
        val controller = launch()
        val activity = controller.get()

        click(activity.screen) { SemanticsProperties.ToggleableState in it.config }
        assertTrue(texts(activity.screen).containsAll(listOf("SAF", "Grant Folder Access")))
        click(activity.screen, "Grant Folder Access")
        val folderPicker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, folderPicker.intent.action)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        shadowOf(activity).receiveResult(folderPicker.intent, Activity.RESULT_OK, Intent().setData(folder))
        idle()
        assertTrue(texts(activity.screen).contains("Folder Granted"))

        grantStorage()
        controller.pause().resume()
        idle()

        assertTrue(texts(activity.screen).contains("CATEGORIES"))
    }

    @Test
    fun theGamePickerListsTheInstalledGamesAndKeepsTheChosenOne() {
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
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
