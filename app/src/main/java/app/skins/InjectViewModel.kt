package app.skins

import android.app.Application
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevia.gfx.IUnzipService
import com.jaltevia.gfx.UnzipService
import com.jaltevia.gfx.data.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import rikka.shizuku.Shizuku

/**
 * The installed games, the chosen access mode and folder, and the state of an injection. The
 * injection itself comes with the injection flow.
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

    init {
        refreshFolderAccess()
    }

    fun getApp(): Application = getApplication()

    fun getInjectionState(): InjectionState = injectionState.value

    fun getStatusText(): String = statusText.value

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
