package app.skins

import kotlinx.coroutines.CompletableDeferred

suspend fun restoreBackupAction(
    backupEnabled: Boolean,
    backupSc: String?,
    viewModel: InjectViewModel,
    mode: InjectMode,
    sc: String,
    prefix: String
) {
    val modeState = viewModel.injectMode
    if (backupEnabled && !backupSc.isNullOrEmpty()) {
        modeState.value = InjectMode.RESTORE_INJECT
        // Awaiting the bound job makes the backup restore finish before the requested skin is
        // copied.
        val job = CompletableDeferred<Boolean>()
        viewModel.bindJob = job
        viewModel.copyAssets(backupSc, "Backup")
        job.await()
        viewModel.bindJob = null
        viewModel.setProgress(0f)
    }

    modeState.value = mode
    viewModel.copyAssets(sc, prefix)
}
