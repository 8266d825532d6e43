/* Made-up names of the decompiled code for foundation-layout's Box, Row, Spacer and Arrangement. */
package layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

typealias ButtonScope = RowScope

object Arrangement {
    val horizontal = androidx.compose.foundation.layout.Arrangement.Start
}

object BoxKt {
    fun rememberBoxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) =
        v.o_2.e(alignment, propagateMinConstraints)
}

object RowMeasurePolicies {
    fun rowMeasurePolicy(
        arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        alignment: androidx.compose.ui.Alignment.Vertical, composer: Composer, changed: Int
    ) = v.m0_2.a(arrangement, alignment, composer, changed)
}

object Spacer {
    fun spacer(modifier: Modifier, composer: Composer) = v.c_2.b(modifier, composer)
}
