/*
 * A composable callback whose caller passes the scope, the composer and the change flags as
 * ordinary arguments.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Content drawn in a layout scope, given the composer and the change flags by hand. */
interface ContentFunction3<in S> {
    @Composable
    fun invoke(target: S, composer: Composer, changed: Int)
}
