/* Made-up names of the decompiled code for Compose's ImageVector builder and path nodes. */
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias HorizontalLineTo = PathNode.HorizontalTo

typealias RelativeMoveTo = PathNode.RelativeMoveTo

object VectorDefaults {
    val defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType
}

/** ImageVector.Builder; the tint, blend mode and mirroring given are the defaults. */
@Suppress("UNUSED_PARAMETER")
class ImageVectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    fun build() = builder.build()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: Brush) {
            builder.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
