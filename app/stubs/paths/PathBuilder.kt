/* Made-up name of the decompiled code for Compose's PathBuilder; the capacity given is not used. */
package paths

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

@Suppress("UNUSED_PARAMETER")
fun PathBuilder(capacity: Int) = androidx.compose.ui.graphics.vector.PathBuilder()
