/*
 * A shared one-argument lambda that calls j on its h2.j_2 argument with h2.s_2.e and Unit.
 */
package app.root

import kotlin.jvm.internal.Lambda

class RootInvoker(arity: Int) : Lambda<Unit>(arity), (h2.j_2) -> Unit {
    override fun invoke(p1: h2.j_2) {
        p1.j(h2.s_2.e, Unit)
    }

    companion object {
        @JvmField
        val INSTANCE = RootInvoker(1)
    }
}
