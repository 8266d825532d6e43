/*
 * A composable callback with two untyped arguments, called as an operator like a function.
 */
package app.function

import androidx.compose.runtime.Composable

/** Content that draws from what it holds; callers may pass null for both arguments. */
interface ComposableAction {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?)
}
