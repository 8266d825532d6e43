/*
 * Gives the Robolectric tests a real MainActivity that they drive through Compose's semantics
 * tree. Before each test, Compose's main dispatcher is restarted, a shared storage directory is
 * added, all-files access is denied and the settings are cleared. Helpers then add storage access,
 * SAF mode, a document tree or Shizuku as each test needs. A MockWebServer listens on the port of
 * NativeLib.ID and answers from the bodies map or from files under stubs/server. A typical step
 * launches, idles, reads texts or clicks a label, then idles again, and openHero and inject chain
 * such steps into whole user flows.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.jaltevia.gfx

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.skins.InjectViewModel
import app.skins.InjectionState
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.NativeLib
import com.jaltevia.gfx.extraction.FileTreeProvider
import java.io.File
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import rikka.shizuku.Shizuku

/** Starts the app as a user does, and reads and clicks its screens through the semantics tree. */
abstract class AppTest {
    /**
     * The current test's application: settings, app ops, the package manager and the content
     * resolver are all reached through it.
     */
    protected val app = RuntimeEnvironment.getApplication()

    /** The content server, on the port of NativeLib's address. */
    protected val server = MockWebServer()

    /** Bodies that the server sends instead of the stand-in server's files. */
    protected val bodies = mutableMapOf<String, String>()

    /** Serves the stand-in server's files under app/stubs/server, or the bodies above. */
    protected fun serve() {
        // A request is looked up by its path without the leading slash. For example, /Skin/11.zip
        // tries bodies["Skin/11.zip"] first and then the file stubs/server/Skin/11.zip.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath.removePrefix("/")
                // The path is relative, so it resolves against the directory the tests run in.
                val file = File("stubs/server", path)
                return when {
                    // bodies is checked first, so a test can change one file's contents without
                    // touching the disk, as the update test does with update.json.
                    path in bodies -> MockResponse().setBody(bodies.getValue(path))
                    file.isFile -> MockResponse().setBody(Buffer().write(file.readBytes()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Listening on the port taken from NativeLib.ID is how the app's own requests reach this
        // server. A test that never calls serve has no server on that port, which is how the
        // offline case is run.
        server.start(URI(NativeLib.ID).port)
    }

    /**
     * Runs after every test, so the port is free for the next test's serve.
     */
    @After
    fun stopServer() = server.shutdown()

    /**
     * A device has shared storage, which Environment.isExternalStorageManager looks at. Each test
     * starts without all-files access and with empty settings.
     */
    /**
     * Robolectric empties the main looper between tests, and with it the messages by which
     * Compose's main dispatcher was to run its queued work and frames. The dispatcher still counts
     * them as posted and never posts again, so nothing would recompose after that; it is set going.
     */
    @Before
    fun restartComposeDispatcher() {
        // AndroidUiDispatcher.Main is a coroutine context, so the dispatcher itself is read from
        // its ContinuationInterceptor key.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as CoroutineDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            // Both private flags are cleared by reflection, so the dispatcher treats nothing as
            // posted and the next dispatch posts a message again.
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // The empty runnable is dispatched only to make the dispatcher post that new message to
        // the main looper.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    @Before
    fun mountSharedStorage() {
        // Registers an external directory named sdcard with Robolectric's Environment shadow, so
        // shared storage is there for the app and the tests.
        ShadowEnvironment.addExternalDir("sdcard")
        // MODE_IGNORED withholds all-files access, so the app stays on its permission screen until
        // a test calls grantStorage or grantAccess.
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        // Clearing every preference means no test sees SAF mode or injection options saved by an
        // earlier one.
        runBlocking { AppDataStore.get(app).edit { it.clear() } }
    }

    /**
     * Returns the activity once it has been set up and idled.
     */
    protected fun start(): MainActivity = launch().get()

    /**
     * setup takes the activity through create, start and resume and makes it visible. The
     * controller is returned so a test can pause and resume the activity later.
     */
    protected fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Idles until the condition holds, while the content server answers. */
    protected fun idleUntil(done: () -> Boolean) {
        // Checks up to 50 times, with one idle between checks. Fifty idles come to 1000 sleeps of
        // 20 ms (about 20 s of real time) and 50 s of looper time, after which the test fails with
        // "timed out" instead of hanging.
        repeat(50) { if (done()) return else idle() }
        throw AssertionError("timed out")
    }

    /** Lets the view models' flows and the composition settle. */
    protected fun idle() {
        // The real sleep gives background threads, such as server calls, time to finish. idleFor
        // then moves the main looper's clock on by 50 ms and runs what is due. One idle thus spans
        // 400 ms of real time and 1 s of looper time.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Searches the views depth-first and returns the first Compose root it finds, or null if the
     * window holds no composition.
     */
    protected fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The semantics of a window: the activity's, or the inject dialog's. Compose lays out changed
     * content when the window draws, which Robolectric does not do, so it is laid out here.
     */
    protected fun nodes(window: View) = root(window)!!.run {
        // Without this, the nodes would describe the layout as it was before the last change.
        measureAndLayoutForTest()
        // Merged nodes carry a button's label and its click action together, which is what texts
        // and click match on.
        semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Flattens every node's text parts and content descriptions into one list, in semantics-tree
     * order and with duplicates kept.
     */
    protected fun texts(window: View) = nodes(window).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * A node matches only when one of its content descriptions or text parts equals label exactly,
     * so "Select" does not match a node showing "Select Game".
     */
    protected fun click(window: View, label: String) = click(window) { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
    }

    protected fun click(window: View, which: (SemanticsNode) -> Boolean) {
        // Only nodes with an OnClick action count, and the first one in tree order is clicked. If
        // no node matches, first throws NoSuchElementException.
        nodes(window).first { which(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The click only schedules state changes, so the idle is needed before the next read can
        // see them.
        idle()
    }

    /**
     * The decor view holds the activity's Compose root, which root finds somewhere below it.
     */
    protected val MainActivity.screen: View get() = window.decorView

    /** The activity's view model of this type, the one that the app's screens use. */
    protected inline fun <reified T : ViewModel> MainActivity.viewModel() = ViewModelProvider(this)[T::class.java]

    /** All-files access, SAF mode and a granted game folder: every permission the dashboard needs. */
    protected fun grantAccess() {
        // Saved before the activity starts, so the app reads SAF mode when it launches.
        runBlocking { AppDataStore.get(app).edit { it[AppDataStore.IS_SAF_ENABLED] = true } }
        grantStorage()
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    protected fun grantStorage() = setStorageAccess(AppOpsManager.MODE_ALLOWED)

    protected fun setStorageAccess(mode: Int) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's own uid and package. MODE_ALLOWED
        // grants all-files access and MODE_IGNORED withholds it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    /**
     * A relative path, so it can be resolved against a granted tree or against Android/data in
     * shared storage.
     */
    protected val skinFile = "com.mobile.legends/files/dragon2017/assets/Art/Skin/aurel.txt"

    /** SAF mode with the test's document tree as the granted game folder, which is returned. */
    protected fun grantTree(): File {
        runBlocking { AppDataStore.get(app).edit { it[AppDataStore.IS_SAF_ENABLED] = true } }
        grantStorage()
        // registerTree returns the tree's URI together with the File behind it, so a test can read
        // directly what the app wrote through SAF.
        val (tree, folder) = FileTreeProvider.registerTree(app)
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return folder
    }

    protected fun setShizuku(binder: Binder?, granted: Boolean) {
        // Both fields are static, hence the null receiver. They stay set across tests until
        // stopShizuku clears them.
        Shizuku::class.java.getDeclaredField("binder").apply { isAccessible = true }.set(null, binder)
        Shizuku::class.java.getDeclaredField("permissionGranted").apply { isAccessible = true }.setBoolean(null, granted)
    }

    /**
     * Runs after every test, so a Shizuku binder or grant never carries over into the next one.
     */
    @After
    fun stopShizuku() = setShizuku(null, false)

    /** Types into the screen's search field. */
    protected fun search(activity: MainActivity, text: String) {
        // The text goes to the first node in tree order that accepts SetText, which on these
        // screens is the search field.
        nodes(activity.screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /** Opens the heroes screen once the server's content shows on the dashboard. */
    protected fun openHeroes(activity: MainActivity, vararg names: String) {
        // "// Aurel Nova" appears on the dashboard once the server's content has loaded, so HEROES
        // is not clicked before then.
        idleUntil { texts(activity.screen).contains("// Aurel Nova") }
        click(activity.screen, "HEROES")
        // Waits until every given name is shown, so a caller lists the heroes it goes on to use.
        idleUntil { texts(activity.screen).containsAll(names.toList()) }
    }

    /** Opens the hero's screen from the dashboard, through the heroes screen. */
    protected fun openHero(activity: MainActivity, name: String) {
        openHeroes(activity, name)
        // Searching narrows the list to the hero, so the first VIEW button clicked next is that
        // hero's.
        search(activity, name)
        click(activity.screen, "VIEW")
    }

    /** Selects the hero screen's only skin and injects it, then waits until the injection ends. */
    protected fun inject(activity: MainActivity): InjectViewModel {
        // Inject acts on the selected skin, so Select must be clicked first.
        click(activity.screen, "Select")
        click(activity.screen, "Inject")
        // ViewModelProvider returns the instance stored for the activity, which is the same one
        // the screens use.
        val injection = activity.viewModel<InjectViewModel>()
        // Both conditions are needed. A state that has not yet become INJECTING after the click
        // would satisfy the first alone, but the status text is still empty at that point.
        idleUntil { injection.getInjectionState() != InjectionState.INJECTING && injection.getStatusText().isNotEmpty() }
        return injection
    }
}
