/* Shrunk name of coil's ImageRequest.Builder: c is the data, d the placeholder, b crossfade, a build. */
package f6

import android.content.Context
import coil.request.ImageRequest

class h_2(context: Context) {
    private val builder = ImageRequest.Builder(context)

    @JvmField
    var c: Any? = null

    fun d(placeholder: Int) {
        builder.placeholder(placeholder)
    }

    fun b() {
        builder.crossfade(true)
    }

    fun a(): ImageRequest = builder.data(c).build()
}
