/* Made-up name of the decompiled code for painterResource. */
package resources

import androidx.compose.runtime.Composer

object PainterResources {
    fun painterResource(id: Int, composer: Composer, changed: Int) = r1.c_2.I(id, composer, changed)
}
