/*
 * A shared predicate that is true for any a1.p_2 except a FunctionWrapper.
 */
package app.function

import kotlin.jvm.internal.Lambda

class NotWrapperPredicate(arity: Int) : Lambda<Boolean>(arity), (a1.p_2) -> Boolean {
    override fun invoke(p1: a1.p_2): Boolean = p1 !is FunctionWrapper

    companion object {
        @JvmField
        val INSTANCE = NotWrapperPredicate(1)
    }
}
