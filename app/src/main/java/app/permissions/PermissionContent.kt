/*
 * Gives the permission screen the content lambdas it hands to Surface, AnimatedVisibility, Button
 * and LaunchedEffect: the game picker's header and list, a permission button's label, the tutorial
 * button's content, and the start effect. The header and the list share one expanded state. The
 * picker owns that state, and the list closes it after a pick. Callbacks typed with a Nothing
 * parameter come from callers that hold them untyped, and they are cast back before use. Each
 * lambda captures its arguments when it is built.
 */
package app.permissions

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.inject.ui.ButtonContent
import app.shape.AppColors
import app.shape.AppTypography
import app.skins.AppInfo
import app.skins.PermissionState
import app.ui.StorageAccessEffect
import kotlinx.coroutines.CoroutineScope

/** The game picker's header: the chosen game, or a prompt, and whether the list is open. */
fun selectedGameRow(selected: AppInfo?, expanded: MutableState<Any?>): @Composable () -> Unit = {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // With no game chosen, only the prompt shows, with no icon in front of it.
        if (selected != null) GameIcon(selected)
        Text(
            selected?.name ?: "Select Game", Modifier.weight(1f), Color.White, 12.sp,
            fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily
        )
        // expanded is typed Any?, and only a Boolean true shows the up arrow; anything else shows
        // the down arrow.
        Icon(if (expanded.value == true) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null, tint = Color.White)
    }
}

/** The installed games; choosing one reports it and closes the list. */
@Suppress("UNCHECKED_CAST")
fun gameList(packages: List<*>, onSelected: (Nothing) -> Unit, expanded: MutableState<Any?>): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // The empty check looks at the raw list, while the loop keeps only AppInfo items. So a
        // list of other items shows neither the message nor any rows.
        if (packages.isEmpty()) Text("No game found", Modifier.padding(16.dp), Color.White.copy(alpha = 0.5f), 10.sp)
        // Items that are not AppInfo are skipped.
        for (app in packages.filterIsInstance<AppInfo>()) {
            Row(
                Modifier.fillMaxWidth().clickable {
                    (onSelected as (AppInfo) -> Unit)(app)
                    // The pick is reported first and the list closes after. The click area covers
                    // the whole row, padding included, because clickable comes before padding.
                    expanded.value = false
                }.padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is followed by its own 10dp gap, then the name.
                GameIcon(app)
                Text(app.name, color = Color.White, fontSize = 11.sp, fontFamily = AppTypography.fontFamily)
            }
        }
    }
}

/**
 * Emits the icon and a trailing spacer straight into the caller's Row.
 */
@Composable
private fun GameIcon(app: AppInfo) {
    // The icon is drawn into a 48 by 48 bitmap on each composition and shown at 24dp.
    Image(app.icon.toBitmap(48, 48).asImageBitmap(), null, Modifier.size(24.dp))
    Spacer(Modifier.width(10.dp))
}

/** A permission button's label, marked when the permission is granted and dimmed when the button is off. */
fun permissionButtonLabel(enabled: Boolean, granted: Boolean, label: String): @Composable RowScope.() -> Unit = {
    if (granted) Icon(Icons.Filled.Check, null, Modifier.size(14.dp).padding(end = 4.dp), AppColors.accent)
    Text(
        label, color = if (granted) AppColors.accent else Color.White.copy(alpha = if (enabled) 1f else 0.4f),
        fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily
    )
}

/** The tutorial button's content, for SAF or for Shizuku. */
fun tutorialButtonContent(safEnabled: Boolean): @Composable RowScope.() -> Unit = { ButtonContent(1, safEnabled)(this) }

/** StorageAccessEffect as the permission screen's start effect. The continuation is not used. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun storageAccessEffect(
    onStart: () -> Unit, requiresManageStorage: Boolean, context: Context, onResult: (Nothing) -> Unit, permissionState: PermissionState,
    matchExtractionMethod: Boolean, isAccessReady: Boolean, continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    StorageAccessEffect(onStart, requiresManageStorage, context, onResult as (Any?) -> Unit, permissionState, matchExtractionMethod, isAccessReady)
}
