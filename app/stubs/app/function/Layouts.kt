/* Made-up names of the decompiled code for Modifier, its materialising, and the layouts' alignments. */
package app.function

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierCompanion {
    val empty: Modifier = Modifier
}

object ComposedModifierKt {
    fun materialize(modifier: Modifier, composer: Composer): Modifier = a1.a_2.c(modifier, composer)
}

object Alignment {
    val boxAlignment = androidx.compose.ui.Alignment.TopStart
    val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
}
