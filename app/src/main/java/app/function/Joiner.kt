/*
 * Folds items into a comma-separated string in which the first item stands alone and each later
 * one follows ", ".
 */
package app.function

import kotlin.jvm.internal.Lambda

class Joiner(arity: Int) : Lambda<String>(arity), (String, a1.p_2) -> String {
    override fun invoke(p1: String, p2: a1.p_2): String =
        if (p1.isEmpty()) "$p2" else "$p1, $p2"

    companion object {
        @JvmField
        val INSTANCE = Joiner(2)
    }
}
