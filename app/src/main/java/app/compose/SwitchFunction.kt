/*
 * A one-argument lambda whose body is picked by mode: modes 0 and 2 call J0 with value on a
 * f1.u_2, mode 1 checks whether a View's id equals value, and any other mode adds entries for two
 * indices to the scope's list.
 */
package app.compose

import android.view.View
import kotlin.jvm.internal.Lambda

class SwitchFunction(@JvmField val value: Int, @JvmField val mode: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The owner argument is not stored, and mode is fixed at 3, so these instances always run the
     * else branch.
     */
    constructor(owner: w.t_2, value: Int) : this(value, 3)

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> (p1 as f1.u_2).J0(value)

        1 -> (p1 as View).id == value

        2 -> (p1 as f1.u_2).J0(value)

        else -> {
            val scope = p1 as x.j0
            val snapshot = y0.p_2.d()
            val observer = snapshot?.e()
            y0.p_2.j(snapshot, y0.p_2.g(snapshot), observer)
            // Queues the two indices starting at [value].
            for (step in 0 until 2) {
                val index = value + step
                val constraints = x.m0_2.a
                val prefetchState = scope.b
                val handle = prefetchState.c
                // When the state's c is null, no entry is added for either index.
                if (handle != null) {
                    scope.a.add(x.u0_2(handle, index, constraints, prefetchState.b))
                }
            }
            Unit
        }
    }
}
