/*
 * Shrunk name of library helpers: I is painterResource, J rememberLauncherForActivityResult, n the
 * clip modifier and K whether the device is in landscape.
 */
package r1

import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import o0.call

object c_2 {
    @Composable
    fun I(id: Int): Painter = painterResource(id)

    @JvmName("painterWithComposer")
    @Suppress("UNUSED_PARAMETER")
    fun I(id: Int, composer: Composer, changed: Int): Painter = composer.call { painterResource(id) }

    fun J(
        contract: ActivityResultContract<Any?, Any?>, onResult: (Any?) -> Unit, composer: Composer
    ): ManagedActivityResultLauncher<Any?, Any?> = composer.call { rememberLauncherForActivityResult(contract, onResult) }

    fun K(): Boolean = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun n(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
