/*
 * Small callable classes that the Compose screens pass wherever a lambda is expected, each one
 * implementing a Kotlin function type. The results of the pickers and the settings screen are
 * written into MutableState values that the UI reads. The inject dialog's confirm and dismiss
 * actions share the same selectedUri and selectedName pair: the first confirm opens the picker,
 * the handler fills the pair, the next confirm injects, and dismiss clears it. Each effect adds
 * its listener when it runs and removes it in onDispose, so it must be run inside the
 * DisposableEffect whose scope it is given.
 */
package com.jaltevia.gfx

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.skins.InjectViewModel
import app.skins.InjectionState
import kotlinx.coroutines.CoroutineScope
import rikka.shizuku.Shizuku
import viewmodel.HistoryViewModel

/**
 * The result of a picker. The file picker's form keeps the chosen file and its name; the folder
 * picker's form keeps a lasting grant on the chosen folder, which becomes the game folder.
 */
class ActivityResultHandler private constructor(
    private val activity: MainActivity,
    private val context: Context,
    private val gameViewModel: InjectViewModel?,
    private val selectedUri: MutableState<Uri?>?,
    private val selectedName: MutableState<String?>?,
) : (Any?) -> Unit {
    /**
     * Builds the file picker's form. Because gameViewModel is null here, invoke always takes the
     * else branch, where both states are present.
     */
    constructor(activity: MainActivity, context: Context, selectedUri: MutableState<Uri?>, selectedName: MutableState<String?>) :
        this(activity, context, null, selectedUri, selectedName)

    /**
     * Builds the folder picker's form. Here the states are null, so the non-null assertions in
     * invoke's else branch hold only because a non-null gameViewModel never reaches that branch.
     */
    constructor(activity: MainActivity, gameViewModel: InjectViewModel, context: Context) :
        this(activity, context, gameViewModel, null, null)

    /** A cancelled picker gives null, which changes nothing. */
    override fun invoke(result: Any?) {
        // A result that is neither null nor a Uri would throw ClassCastException at this cast.
        val uri = result as Uri? ?: return
        if (gameViewModel != null) {
            // Persisting both read and write access keeps the folder reachable after the app
            // restarts. The view model is refreshed after this call so that it sees the new grant.
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            gameViewModel.refreshFolderAccess()
        } else {
            selectedUri!!.value = uri
            // Only DISPLAY_NAME is asked for, so it is column 0, and use closes the cursor. A null
            // cursor or an empty one falls back to the URI's last path segment.
            selectedName!!.value = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
        }
    }
}

/** The all-files access screen has closed: reads the grant again. */
class StorageResultHandler(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val storageManagerGranted: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The grant is read again instead of the result, because this settings screen reports
        // nothing through the result. isExternalStorageManager exists only from Android 11 (API
        // 30).
        storageManagerGranted.value = Environment.isExternalStorageManager()
    }
}

/**
 * The inject dialog's confirm button. With nothing chosen yet it opens the file picker, for a zip
 * in skin mode and a video in intro mode; then it injects the chosen file.
 */
class InjectConfirmAction(
    private val pickerLauncher: ActivityResultLauncher<String>,
    @Suppress("UNUSED_PARAMETER") activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val gameViewModel: InjectViewModel,
    private val selectedName: MutableState<String?>,
    private val isCustomSkin: MutableState<Boolean>,
    private val selectedUri: MutableState<Uri?>,
) : () -> Unit {
    override fun invoke() {
        val uri = selectedUri.value
        when {
            // The launcher's input is the MIME type to filter by. The file the user picks is
            // stored in selectedUri, so the next press takes one of the branches below.
            uri == null -> pickerLauncher.launch(if (isCustomSkin.value) "application/zip" else "video/*")
            // A file with no display name is injected under the name "Custom Skin".
            isCustomSkin.value -> gameViewModel.injectCustomSkin(uri, selectedName.value ?: "Custom Skin")
            else -> gameViewModel.injectIntro(uri)
        }
    }
}

/** Closes the inject dialog and forgets the chosen file. The flags are not used. */
class InjectDismissAction(
    private val showInjectDialog: MutableState<Boolean>,
    private val selectedName: MutableState<String?>,
    private val selectedUri: MutableState<Uri?>,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : () -> Unit {
    override fun invoke() {
        // Both selections are cleared so that the next time the dialog opens, its confirm button
        // starts at the picker again.
        showInjectDialog.value = false
        selectedName.value = null
        selectedUri.value = null
    }
}

/** Starts the game; a game that is not installed has no intent, and then nothing happens. */
class LaunchGameAction(private val launchIntent: Intent?, private val context: Context) : () -> Unit {
    override fun invoke() {
        launchIntent ?: return
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an activity.
        context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Reads the grants again each time the app comes back to the front, since the user grants them
 * in other apps: all-files or storage access, and the folder in SAF mode or Shizuku's otherwise.
 */
class LifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    @Suppress("UNUSED_PARAMETER") activity: MainActivity,
    private val context: Context,
    private val gameViewModel: InjectViewModel,
    private val accessMode: State<Boolean>,
    private val shizukuGranted: MutableState<Boolean>,
    private val storageManagerGranted: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Only ON_RESUME is handled, which also covers the first resume after the observer is
        // added.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Before Android 11 there is no all-files access, so the legacy write permission
                // takes its place.
                storageManagerGranted.value =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                    else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
                // When readBoolean gives true, the folder grant is refreshed; otherwise the
                // Shizuku state is read. Because of &&, the permission is checked only after the
                // Shizuku binder answers.
                if (MainContent.readBoolean(accessMode)) gameViewModel.refreshFolderAccess()
                else shizukuGranted.value = Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps it from outliving the composition and writing
        // into state that is no longer shown.
        return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/** Listens for Shizuku's answer to a permission request while the app shows. */
class ShizukuPermissionEffect(
    private val accessMode: State<Boolean>,
    private val shizukuGranted: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The listener gets the same two states, so Shizuku's answer updates the flag the UI
        // reads.
        val listener = PermissionResultHandler(accessMode, shizukuGranted)
        Shizuku.addRequestPermissionResultListener(listener)
        // The removal pairs with the add above, so only one listener is active for each effect
        // run.
        return scope.onDispose { Shizuku.removeRequestPermissionResultListener(listener) }
    }
}

/** When an injection finishes, its entry goes into the history. */
class ProfileEffect(
    private val gameViewModel: InjectViewModel,
    private val historyViewModel: HistoryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is checked once per run, so an entry is recorded at most once per run, and
        // only if the injection has FINISHED at that moment.
        if (gameViewModel.getInjectionState() == InjectionState.FINISHED) historyViewModel.record()
    }
}
