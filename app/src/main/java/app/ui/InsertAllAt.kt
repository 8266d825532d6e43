package app.ui

/**
 * Inserts the given elements into a list at a fixed index.
 */
internal class InsertAllAt<T>(
    private val index: Int,
    private val elements: Collection<T>
) : (MutableList<T>) -> Boolean {
    /**
     * Index must be within 0..size or addAll throws; returns false when elements is empty.
     */
    override fun invoke(list: MutableList<T>): Boolean = list.addAll(index, elements)
}
