/*
 * Tests the history, favourites and manual inject screens on a screen 1200 dp tall. The history
 * test injects a skin from the server and restores it twice. It then checks that history.json in
 * the .lumina_metadata folder keeps the entry for a new launch. The favourites test writes
 * favorites.json before launch and removes the entries one at a time. The dialog test injects a
 * picked zip and then a picked intro video into the granted tree.
 */
package com.jaltevia.gfx

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.skins.InjectViewModel
import app.skins.InjectionState
import com.google.gson.Gson
import com.jaltevia.gfx.data.Favorite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OtherScreensTest : AppTest() {
    /**
     * A getter, so the folder is resolved against the external storage directory each time it is
     * read.
     */
    private val metadata get() = File(Environment.getExternalStorageDirectory(), ".lumina_metadata")

    @Test
    fun anInjectedSkinIsListedInTheHistoryRestoredAloneAndWithAllAndKeptAfterARestart() {
        serve()
        val folder = grantTree()
        val activity = start()
        openHero(activity, "Aurel")
        inject(activity)

        click(activity.screen, "History")
        assertTrue(texts(activity.screen).containsAll(listOf("Aurel", "Aurel Nova")))
        click(activity.screen, "Restore")
        val injection = activity.viewModel<InjectViewModel>()
        idleUntil { injection.getInjectionState() == InjectionState.FINISHED }
        // The restore has put back the backup's content, fetched from the server as
        // /Backup/10.zip, in place of the injected skin.
        assertEquals("Aurel\n", File(folder, skinFile).readText())
        // takeRequest is called once for each request received, so the list holds every path the
        // server was asked for, in order.
        assertTrue((1..server.requestCount).map { server.takeRequest().path }.contains("/Backup/10.zip"))
        // The file is changed so that the second restore can be seen writing it again.
        File(folder, skinFile).writeText("changed")
        // The button's label follows the injection state: the restore left it FINISHED, "Restored Success!".
        click(activity.screen, "Restored Success!")
        idleUntil { injection.getStatusText() == "Restored Success!" }
        assertEquals("Aurel\n", File(folder, skinFile).readText())

        // The history is kept in shared storage, which is why a new activity can read the same
        // entry.
        assertTrue(File(metadata, "history.json").readText().contains("Aurel Nova"))
        // A second activity is started in the same test, and its history screen must read the
        // saved entry back.
        val again = start()
        click(again.screen, "History")
        assertTrue(texts(again.screen).contains("Aurel Nova"))
    }

    @Test
    fun theFavouritesListTheirFileAndRemoveTakesThemOut() {
        grantAccess()
        metadata.mkdirs()
        val favorites = listOf(
            Favorite(1, "Mage", "Aurel", "Aurel Nova", Date(), "", "11", "10"),
            Favorite(2, "Fighter", "Brannoc", "Brannoc Iron", Date(), "", "21", "20"),
        )
        // The favourites are written as Gson JSON before launch, in the form the app reads them
        // back.
        File(metadata, "favorites.json").writeText(Gson().toJson(favorites))
        val activity = start()

        click(activity.screen, "Favorites")
        assertTrue(texts(activity.screen).containsAll(listOf("Aurel Nova", "Brannoc Iron")))
        // Remove clicks the first favourite's button. The file then holds only id 2, so each
        // removal is written out at once.
        click(activity.screen, "Remove")
        assertEquals(listOf(2), Gson().fromJson(File(metadata, "favorites.json").readText(), Array<Favorite>::class.java).map { it.id })
        click(activity.screen, "Remove")

        // Once both favourites are removed, the empty-list text shows.
        assertTrue(texts(activity.screen).contains("You haven't added any favorite skins."))
    }

    /** Picks a file for the inject dialog, as the system's file picker gives it. */
    private fun pick(activity: MainActivity, file: File) {
        // The inject dialog is the latest dialog, and its Select button starts the file request.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        click(dialog, "Select")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A file: URI is returned as the picked document, so a file on the test's disk can be
        // picked.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun theDialogInjectsAPickedZipAndAPickedIntro() {
        val folder = grantTree()
        val activity = start()
        val injection = activity.viewModel<InjectViewModel>()

        click(activity.screen, "MANUAL INJECT")
        // The zip is read straight from stubs/server. The server is not running in this test.
        pick(activity, File("stubs/server/Skin/11.zip"))
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Inject Skin")
        idleUntil { injection.getInjectionState() == InjectionState.FINISHED }
        assertEquals("Aurel Nova\n", File(folder, skinFile).readText())

        click(ShadowDialog.getLatestDialog().window!!.decorView, "Close")
        click(activity.screen, "INTRO")
        // A small text file in the app's cache is picked as the intro video, and its bytes must
        // arrive unchanged as the game's splash.mp4.
        val video = File(app.cacheDir, "intro.mp4").apply { writeText("VIDEO") }
        pick(activity, video)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Inject Intro")
        idleUntil { injection.getStatusText() == "Intro Changed Successfully!" }
        assertEquals("VIDEO", File(folder, "com.mobile.legends/Audio/android/splash.mp4").readText())
    }
}
