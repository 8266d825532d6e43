package app.skins

import android.app.Application
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.content.Context
import android.os.Build
import android.os.IBinder
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevia.gfx.IUnzipService
import com.jaltevia.gfx.UnzipService
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.NativeLib
import android.os.Environment
import app.function.IntroInjectTask
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import rikka.shizuku.Shizuku

/**
 * The installed games, the chosen access mode and folder, and the injection of a skin from the
 * content server into the game's folder, with its state.
 */
class InjectViewModel(application: Application) : AndroidViewModel(application) {
    /** True when the game folder is reached through SAF, false when through Shizuku. */
    val accessModeFlow: StateFlow<Boolean> = AppDataStore.get(application).data
        .map { it[AppDataStore.IS_SAF_ENABLED] ?: false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val accessState = mutableStateOf<PermissionState>(AccessNeeded)
    var safUri: Uri? = null
    val items = mutableStateOf<List<AppInfo>>(emptyList())
    val selectedPackage = mutableStateOf<AppInfo?>(null)
    val injectionState = mutableStateOf(InjectionState.NONE)
    val statusText = mutableStateOf("")
    val progress = mutableFloatStateOf(0f)
    var unzipService: IUnzipService? = null
    val isAndroid11Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** The name of what is being injected, shown when it is done. */
    val sourceText = mutableStateOf("Unknown")
    val injectMode = mutableStateOf(InjectMode.INJECT)

    /** Set while a backup goes in first: that injection completes it instead of finishing. */
    var bindJob: CompletableDeferred<Boolean>? = null
    var lastAttempt = 0L

    init {
        refreshFolderAccess()
    }

    fun getApp(): Application = getApplication()

    fun getInjectionState(): InjectionState = injectionState.value

    fun getStatusText(): String = statusText.value

    fun setStatusText(text: String) {
        statusText.value = text
    }

    fun setProgress(value: Float) {
        progress.floatValue = value
    }

    /**
     * Injects the skin sc under its name; with the "backup first" setting on, the backup backupSc
     * goes in first.
     */
    fun injectSkin(sc: String, name: String, backupSc: String?, context: Context, mode: InjectMode) {
        sourceText.value = name
        viewModelScope.launch {
            val backupFirst = AppDataStore.get(context).data.first()[AppDataStore.INJECT_BACKUP_FIRST] ?: false
            restoreBackupAction(backupFirst, backupSc, this@InjectViewModel, mode, sc, mode.prefix)
        }
    }

    /** Downloads the zip name from the content server's folder prefix and injects it. */
    fun copyAssets(name: String, prefix: String) {
        viewModelScope.launch(Dispatchers.IO) { SkinInjectCoroutine(this@InjectViewModel, "${NativeLib.getID()}$prefix/$name.zip", name).run() }
    }

    /** Injects a skin zip that the user picked, as a skin from the content server goes in. */
    fun injectCustomSkin(zip: Uri, name: String) {
        sourceText.value = name
        viewModelScope.launch(Dispatchers.IO) {
            val picked = File(getApp().externalCacheDir, "custom_skin.zip").apply { delete() }
            // A file that can't be read leaves no zip, and the injection fails on it.
            runCatching { getApp().contentResolver.openInputStream(zip)!!.use { input -> picked.outputStream().use { input.copyTo(it) } } }
            SkinInjectCoroutine(this@InjectViewModel, picked.toURI().toString(), name).run()
        }
    }

    /** Puts a video that the user picked in as the chosen game's intro. */
    fun injectIntro(video: Uri) {
        val game = selectedGame()?.packageName ?: "com.mobile.legends"
        val folder = File(Environment.getExternalStorageDirectory(), "Android/data/$game").path
        viewModelScope.launch(Dispatchers.IO) { IntroInjectTask(this@InjectViewModel, video, folder).run() }
    }

    /** Puts the backups in one after another, then tells whether all of them went in. */
    fun restoreAll(backups: List<String>) {
        sourceText.value = "All Skins"
        viewModelScope.launch {
            var restored = true
            for (backup in backups) {
                val done = CompletableDeferred<Boolean>().also { bindJob = it }
                copyAssets(backup, InjectMode.RESTORE_INJECT.prefix)
                restored = done.await() && restored
            }
            bindJob = null
            runExtraction(restored, if (restored) "Restored Success!" else "Restore Failed")
        }
    }

    /** Shows how the injection ended, then ends it. */
    fun runExtraction(success: Boolean, message: String) {
        viewModelScope.launch { FinishInjectCoroutine(this@InjectViewModel, message, success).run() }
    }

    /** The way into the game's folder (an ExtractionStrategy or a VideoInjector), as the analytics name it. */
    fun describeExtraction(way: Any): String = way.javaClass.simpleName

    /** The chosen game, else the first one found. */
    fun selectedGame(): AppInfo? = selectedPackage.value ?: items.value.firstOrNull()

    fun scanGames() {
        viewModelScope.launch(Dispatchers.IO) { ScanGamesCoroutine(this@InjectViewModel, 1).run() }
    }

    /** A folder with a persisted write grant counts as the game folder. */
    fun refreshFolderAccess() {
        safUri = getApp().contentResolver.persistedUriPermissions.firstOrNull { it.isWritePermission }?.uri
        accessState.value = if (safUri != null) AccessGranted else AccessNeeded
    }

    /** Binds the unzip service through Shizuku, once Shizuku runs and has granted its permission. */
    fun tryBindShizuku() {
        if (unzipService != null || !Shizuku.pingBinder() ||
            Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) return
        val args = Shizuku.UserServiceArgs(ComponentName(getApp(), UnzipService::class.java))
            .processNameSuffix("unzip")
        Shizuku.bindUserService(args, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                unzipService = IUnzipService.Stub.asInterface(binder)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                unzipService = null
            }
        })
    }
}

/** The server's folder of the zip that each kind of injection puts in. */
enum class InjectMode(val prefix: String) { INJECT("Skin"), RESTORE_INJECT("Backup") }

/** Shows an extraction's progress, in the second half of the bar, and the file in hand. */
class ExtractionCallback(private val viewModel: InjectViewModel) : (Int, String) -> Unit {
    override fun invoke(percent: Int, name: String) {
        viewModel.setProgress(0.5f + percent / 200f)
        viewModel.setStatusText(name)
    }
}
