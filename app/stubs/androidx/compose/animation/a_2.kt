/* Shrunk name of AnimatedVisibility, called with the decompiled code's own composer. */
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0.call

@Suppress("UNUSED_PARAMETER")
object a_2 {
    fun b(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: @Composable AnimatedVisibilityScope.() -> Unit, composer: Composer, changed: Int, defaults: Int
    ) = composer.call { AnimatedVisibility(visible, content = content) }
}
