package com.jaltevia.gfx

import android.content.Intent
import android.os.Binder
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import app.skins.InjectViewModel
import app.skins.InjectionState
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.NativeLib
import com.jaltevia.gfx.extraction.FileTreeProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rikka.shizuku.Shizuku
import viewmodel.HistoryViewModel
import viewmodel.SessionViewModel
import app.skins.FavoriteError
import app.skins.ListSuccess
import com.jaltevia.gfx.network.PreparationInfoResponse
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SkinScreensTest : AppTest() {
    private val skinFile = "com.mobile.legends/files/dragon2017/assets/Art/Skin/aurel.txt"

    /** SAF mode with the test's document tree as the granted game folder, which is returned. */
    private fun grantTree(): File {
        runBlocking { AppDataStore.get(app).edit { it[AppDataStore.IS_SAF_ENABLED] = true } }
        grantStorage()
        val (tree, folder) = FileTreeProvider.registerTree(app)
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return folder
    }

    private fun setShizuku(binder: Binder?, granted: Boolean) {
        Shizuku::class.java.getDeclaredField("binder").apply { isAccessible = true }.set(null, binder)
        Shizuku::class.java.getDeclaredField("permissionGranted").apply { isAccessible = true }.setBoolean(null, granted)
    }

    @After
    fun stopShizuku() = setShizuku(null, false)

    /** Opens the hero's screen from the dashboard, through the heroes screen. */
    private fun openHero(activity: MainActivity, name: String) {
        idleUntil { texts(activity.screen).contains("// Aurel Nova") }
        click(activity.screen, "HEROES")
        idleUntil { texts(activity.screen).contains(name) }
        nodes(activity.screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(name))
        idle()
        click(activity.screen, "VIEW")
    }

    /** Selects the hero screen's only skin and injects it, then waits until the injection ends. */
    private fun inject(activity: MainActivity): InjectViewModel {
        click(activity.screen, "Select")
        click(activity.screen, "Inject")
        val injection = activity.viewModel<InjectViewModel>()
        idleUntil { injection.getInjectionState() != InjectionState.INJECTING && injection.getStatusText().isNotEmpty() }
        return injection
    }

    @Test
    fun theSearchNarrowsTheHeroesAndViewOpensTheHeroWithItsSkins() {
        serve()
        grantAccess()
        val activity = start()
        idleUntil { texts(activity.screen).contains("// Aurel Nova") }
        click(activity.screen, "HEROES")
        idleUntil { texts(activity.screen).containsAll(listOf("Aurel", "Brannoc")) }

        nodes(activity.screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("bran"))
        idle()
        assertFalse(texts(activity.screen).contains("Aurel"))
        click(activity.screen, "VIEW")

        val shown = texts(activity.screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Brannoc", "Ram", "Brannoc Iron", "Select")))
    }

    @Test
    fun inSafModeTheSkinGoesIntoTheGrantedFolderAfterItsBackup() {
        serve()
        val folder = grantTree()
        runBlocking { AppDataStore.get(app).edit { it[AppDataStore.INJECT_BACKUP_FIRST] = true } }
        val activity = start()
        openHero(activity, "Aurel")

        val injection = inject(activity)

        assertEquals(injection.getStatusText(), InjectionState.FINISHED, injection.getInjectionState())
        assertEquals("Inject Completed // Aurel Nova", injection.getStatusText())
        assertEquals("Aurel Nova\n", File(folder, skinFile).readText())
        val asked = (1..server.requestCount).map { server.takeRequest().path }
        assertEquals(listOf("/Backup/10.zip", "/Skin/11.zip"), asked.filter { it!!.endsWith(".zip") })
        assertEquals("Aurel Nova", activity.viewModel<HistoryViewModel>().items.value.first().title)
    }

    @Test
    fun aSkinThatTheServerLacksFailsAndWritesNothing() {
        serve()
        val folder = grantTree()
        val activity = start()
        openHero(activity, "Brannoc")

        val injection = inject(activity)

        assertEquals("Failed: ${NativeLib.ID}Skin/21.zip", injection.getStatusText())
        assertEquals(0, folder.list()!!.size)
    }

    @Test
    fun inShizukuModeTheSkinLandsUnderAndroidData() {
        serve()
        grantStorage()
        setShizuku(Binder(), true)
        val activity = start()
        activity.viewModel<InjectViewModel>().unzipService = UnzipService()
        openHero(activity, "Aurel")

        val injection = inject(activity)

        assertEquals("Inject Completed // Aurel Nova", injection.getStatusText())
        assertEquals("Aurel Nova\n", File(Environment.getExternalStorageDirectory(), "Android/data/$skinFile").readText())
    }

    @Test
    fun aCategoryShowsItsListsErrorWhileTheListCannotBeDecoded() {
        serve()
        grantAccess()
        val activity = start()
        idleUntil { texts(activity.screen).contains("// Aurel Nova") }

        click(activity.screen, "TRAILS")

        idleUntil { texts(activity.screen).contains("Something went wrong. Please try again later.") }
        assertTrue(texts(activity.screen).containsAll(listOf("Trails", "DATE", "NAME")))
    }

    @Test
    fun aCategoryItemIsSearchedSortedConfirmedAndInjected() {
        serve()
        val folder = grantTree()
        val activity = start()
        val session = activity.viewModel<SessionViewModel>()
        idleUntil { session.primary.value is FavoriteError }
        session.primary.value = ListSuccess(
            listOf(PreparationInfoResponse("Nova Trail", "11", ""), PreparationInfoResponse("Iron Trail", "21", ""), PreparationInfoResponse("Azure", "31", ""))
        )
        click(activity.screen, "TRAILS")
        nodes(activity.screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("trail"))
        idle()
        val trails = { texts(activity.screen).filter { it.endsWith("Trail") } }
        assertEquals(listOf("Nova Trail", "Iron Trail"), trails())
        click(activity.screen, "NAME")
        assertEquals(listOf("Iron Trail", "Nova Trail"), trails())

        click(activity.screen, "Nova Trail")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Inject")
        val injection = activity.viewModel<InjectViewModel>()
        idleUntil { injection.getInjectionState() == InjectionState.FINISHED }

        assertEquals("Aurel Nova\n", File(folder, skinFile).readText())
    }
}
