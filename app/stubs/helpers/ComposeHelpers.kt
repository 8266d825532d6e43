/* Made-up name of the decompiled code for the step that stores and applies a node's composite key hash. */
package helpers

import androidx.compose.runtime.Composer

object ComposeHelpers {
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Any) = g5.a_2.s(hash, composer, value, setter)
}
