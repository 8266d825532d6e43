package app.skins

import kotlinx.coroutines.CompletableDeferred

suspend fun restoreBackupAction(
    backupEnabled: Boolean,
    name: String?,
    viewModel: InjectViewModel,
    mode: InjectMode,
    colorPack: String,
    prefix: String
) {
    val modeState = viewModel.injectMode
    if (backupEnabled && !name.isNullOrEmpty()) {
        modeState.value = InjectMode.RESTORE_INJECT
        // Awaiting the bound job makes the backup restore finish before the requested pack is
        // copied.
        val job = CompletableDeferred<Boolean>()
        viewModel.bindJob = job
        viewModel.copyAssets(name, "Backup")
        job.await()
        viewModel.bindJob = null
        viewModel.setProgress(0f)
    }

    modeState.value = mode
    viewModel.copyAssets(colorPack, prefix)
}
