/*
 * Drives the hero and category screens against the content server. It covers searching the heroes
 * and opening one, injecting in SAF mode with Optimize Injection on, a skin the server lacks, and
 * injecting through Shizuku under Android/data. It also covers a category whose list can't be
 * decoded, and searching, sorting and injecting a category item. Each injection test waits on
 * InjectViewModel's state and status text. It then checks the written file in the granted tree or
 * shared storage, and the zips the server was asked for.
 */
package com.jaltevia.gfx

import android.os.Binder
import android.os.Environment
import app.skins.FavoriteError
import app.skins.InjectViewModel
import app.skins.InjectionState
import app.skins.ListSuccess
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.NativeLib
import com.jaltevia.gfx.network.PreparationInfoResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.first
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import viewmodel.HistoryViewModel
import viewmodel.SessionViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SkinScreensTest : AppTest() {
    @Test
    fun theSearchNarrowsTheHeroesAndViewOpensTheHeroWithItsSkins() {
        serve()
        grantAccess()
        val activity = start()
        openHeroes(activity, "Aurel", "Brannoc")
        // A role tab that is not selected shows its label in the selected one's colour, dimmed.
        val labelColour = { role: String ->
            val layouts = mutableListOf<TextLayoutResult>()
            nodes(activity.screen).first { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf(role) }
                .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            layouts.single().layoutInput.style.color
        }
        // labelColour finds the node whose only text is the role, asks it for its text layout and
        // reads the colour drawn. The unselected Tank tab must match the All tab's colour at alpha
        // 0.4.
        assertEquals(labelColour("All").copy(alpha = .4f), labelColour("Tank"))

        search(activity, "bran")
        // "bran" matches Brannoc regardless of case, so Aurel drops out and the only VIEW button
        // left is Brannoc's.
        assertFalse(texts(activity.screen).contains("Aurel"))
        click(activity.screen, "VIEW")

        val shown = texts(activity.screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Brannoc", "Ram", "Brannoc Iron", "Select")))
    }

    @Test
    fun withOptimizeInjectionOnInSafModeTheSkinGoesIntoTheGrantedFolderAfterItsBackup() {
        serve()
        val folder = grantTree()
        val activity = start()
        click(activity.screen, "Settings")
        assertTrue(texts(activity.screen).containsAll(listOf("SAF Method", "Optimize Injection")))
        // Clicks the first switch that is Off. With SAF already on from grantTree, that is
        // Optimize Injection, and the next line checks that it saved INJECT_BACKUP_FIRST as true.
        click(activity.screen) { SemanticsProperties.ToggleableState in it.config && it.config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        assertEquals(true, runBlocking { AppDataStore.get(app).data.first()[AppDataStore.INJECT_BACKUP_FIRST] })
        // Menu goes back to the dashboard, which is where openHero starts.
        click(activity.screen, "Menu")
        openHero(activity, "Aurel")

        val injection = inject(activity)

        // The status text is the assertion message, so a failed injection prints its reason.
        assertEquals(injection.getStatusText(), InjectionState.FINISHED, injection.getInjectionState())
        assertEquals("Inject Completed // Aurel Nova", injection.getStatusText())
        assertEquals("Aurel Nova\n", File(folder, skinFile).readText())
        val asked = (1..server.requestCount).map { server.takeRequest().path }
        // Filtering out every path but the zips leaves exactly two, and they must come in this
        // order: the backup before the skin.
        assertEquals(listOf("/Backup/10.zip", "/Skin/11.zip"), asked.filter { it!!.endsWith(".zip") })
        // The first history item is the injection just done.
        assertEquals("Aurel Nova", activity.viewModel<HistoryViewModel>().items.value.first().title)
    }

    @Test
    fun aSkinThatTheServerLacksFailsAndWritesNothing() {
        serve()
        val folder = grantTree()
        val activity = start()
        openHero(activity, "Brannoc")

        val injection = inject(activity)

        // The failure names the full address that was asked for, NativeLib.ID followed by
        // Skin/21.zip, which the server answered with a 404.
        assertEquals("Failed: ${NativeLib.ID}Skin/21.zip", injection.getStatusText())
        // folder.list counts the tree's top level, which must stay empty after the failure.
        assertEquals(0, folder.list()!!.size)
    }

    @Test
    fun inShizukuModeTheSkinLandsUnderAndroidData() {
        serve()
        grantStorage()
        // A non-null binder with the grant set puts the app in Shizuku mode instead of SAF.
        setShizuku(Binder(), true)
        val activity = start()
        // The view model's unzip service is replaced with a new UnzipService before the injection
        // runs.
        activity.viewModel<InjectViewModel>().unzipService = UnzipService()
        openHero(activity, "Aurel")

        val injection = inject(activity)

        assertEquals("Inject Completed // Aurel Nova", injection.getStatusText())
        // In Shizuku mode the skin is written under Android/data in shared storage, not into a
        // granted tree.
        assertEquals("Aurel Nova\n", File(Environment.getExternalStorageDirectory(), "Android/data/$skinFile").readText())
    }

    @Test
    fun aCategoryShowsItsListsErrorWhileTheListCannotBeDecoded() {
        serve()
        grantAccess()
        val activity = start()
        idleUntil { texts(activity.screen).contains("// Aurel Nova") }

        click(activity.screen, "TRAILS")

        // The TRAILS list the server sends can't be decoded, so the error text shows. The screen's
        // title and its DATE and NAME sort options still show alongside it.
        idleUntil { texts(activity.screen).contains("Something went wrong. Please try again later.") }
        assertTrue(texts(activity.screen).containsAll(listOf("Trails", "DATE", "NAME")))
    }

    @Test
    fun aCategoryItemIsSearchedSortedConfirmedAndInjected() {
        serve()
        val folder = grantTree()
        val activity = start()
        val session = activity.viewModel<SessionViewModel>()
        // Waiting for the error first means the app's own load has finished, so it cannot
        // overwrite the list set next.
        idleUntil { session.primary.value is FavoriteError }
        // Setting the state directly gives the category a list it can decode, without the server's
        // list.
        session.primary.value = ListSuccess(
            listOf(PreparationInfoResponse("Nova Trail", "11", ""), PreparationInfoResponse("Iron Trail", "21", ""), PreparationInfoResponse("Azure", "31", ""))
        )
        click(activity.screen, "TRAILS")
        search(activity, "trail")
        val trails = { texts(activity.screen).filter { it.endsWith("Trail") } }
        // "Azure" doesn't contain "trail", so the search drops it, and the other two keep the
        // list's own order.
        assertEquals(listOf("Nova Trail", "Iron Trail"), trails())
        click(activity.screen, "NAME")
        // NAME sorts by name, so Iron Trail moves ahead of Nova Trail.
        assertEquals(listOf("Iron Trail", "Nova Trail"), trails())

        // Clicking an item opens a confirm dialog, and its Inject button starts the injection.
        click(activity.screen, "Nova Trail")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Inject")
        val injection = activity.viewModel<InjectViewModel>()
        idleUntil { injection.getInjectionState() == InjectionState.FINISHED }

        // Nova Trail was given "11", and its injection writes the same content as the Aurel Nova
        // skin.
        assertEquals("Aurel Nova\n", File(folder, skinFile).readText())
    }
}
