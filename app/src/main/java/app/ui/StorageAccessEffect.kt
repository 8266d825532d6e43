/*
 * Calls onStart, then calls onResult(true) when storage access is available; a missing grant leads
 * to no onResult call at all. With requiresManageStorage the all-files access check governs;
 * otherwise the WRITE_EXTERNAL_STORAGE runtime permission does.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import app.skins.AccessGranted
import app.skins.PermissionState

internal suspend fun StorageAccessEffect(
    onStart: () -> Unit,
    requiresManageStorage: Boolean,
    context: Context,
    onResult: (Any?) -> Unit,
    permissionState: PermissionState,
    matchExtractionMethod: Boolean,
    isAccessReady: Boolean,
) {
    onStart()

    if (requiresManageStorage) {
        val manageStorageGranted = Environment.isExternalStorageManager()
        val methodMatches = permissionState == AccessGranted
        // Once all-files access is granted, isAccessReady decides when matchExtractionMethod is
        // false, and permissionState being AccessGranted decides when it is true.
        when {
            !manageStorageGranted -> Unit
            !matchExtractionMethod && isAccessReady -> onResult(true)
            matchExtractionMethod && methodMatches -> onResult(true)
        }
        return
    }

    val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    val grantState = ContextCompat.checkSelfPermission(context, permission)
    if (grantState == PackageManager.PERMISSION_GRANTED) {
        onResult(true)
    }
}
