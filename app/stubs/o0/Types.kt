/*
 * Shrunk names of Compose runtime types, and the bridge by which the decompiled code, which passes
 * its composer by hand, calls a composable.
 */
package o0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

typealias r_2 = Composer

typealias c1_2 = MutableState<Any?>

/** Runs content on this composer, as compiled code calls a composable with its composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 1)
