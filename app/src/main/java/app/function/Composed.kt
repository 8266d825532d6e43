/*
 * Joins two a1.r_2 values into one, with first always handled before second.
 */
package app.function

class Composed(@JvmField val first: a1.r_2, @JvmField val second: a1.r_2) : a1.r_2 {
    /**
     * This short-circuits, so second is never asked once first returns false.
     */
    override fun a(p1: (a1.p_2) -> Boolean): Boolean =
        first.a(p1) && second.a(p1)

    override fun <R> b(p1: R, p2: (R, a1.p_2) -> R): R = with(first.b(p1, p2)) { second.b(this, p2) }

    override fun equals(other: Any?): Boolean =
        other is Composed && first == other.first && second == other.second

    override fun hashCode(): Int = second.hashCode() * 31 + first.hashCode()

    /**
     * Joiner folds the items from first and then second; for example, two items give "[x, y]".
     */
    override fun toString(): String = "[" + b("", Joiner.INSTANCE) + ']'
}
