/*
 * Exposes a list as a function from an index to nothing: invoke reads items[p1] and drops the
 * value. The only visible effect is an IndexOutOfBoundsException for an index below 0 or at least
 * the list size.
 */
package app.ui

class ItemAccessor(private val kind: Int, private val items: List<*>) : Function1<Int, Any?> {
    // Reads the item at the given index; the result is always null.
    override fun invoke(p1: Int): Any? {
        // Every kind, including values outside 0..6, performs the same read.
        when (kind) {
            0 -> {
                val i = p1
                items[i]
            }
            1 -> {
                val i = p1
                items[i]
            }
            2 -> {
                val it = p1
                items[it]
            }
            3 -> {
                val it = p1
                items[it]
            }
            4 -> {
                val it = p1
                items[it]
            }
            5 -> {
                val it = p1
                items[it]
            }
            6 -> {
                val it = p1
                items[it]
            }
            else -> {
                val it = p1
                items[it]
            }
        }
        return null
    }
}
