/* Shrunk name of kotlin.collections' listOf. */
package o9

object o_2 {
    fun <T> b0(vararg elements: T): List<T> = elements.toList()
}
