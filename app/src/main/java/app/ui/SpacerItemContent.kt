/*
 * Provides a lazy-list item that is only a vertical gap. It implements the composable
 * LazyItemScope.() -> Unit type, so an instance can be passed as item content.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SpacerItemContent (
    val kind: Int,
    val spacing: Float
): @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(self: LazyItemScope) {
        // Every kind, matched or not, yields the same gap of spacing dp; for example, spacing 12f
        // gives 12.dp.
        when(kind) {
            2 -> Spacer(Modifier.height(spacing.dp))
            3 -> Spacer(Modifier.height(spacing.dp))
            4 -> Spacer(Modifier.height(spacing.dp))
            0 -> Spacer(Modifier.height(spacing.dp))
            1 -> Spacer(Modifier.height(spacing.dp))
            else -> Spacer(Modifier.height(spacing.dp))
        }
    }
}
