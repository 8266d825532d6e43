/*
 * Draws a tab indicator under the tab that tabState.g() selects, with a modifier built from that
 * tab's position, a 1.5f thickness and the colour AppColors.highlight.
 */
package app.ui

import app.splash.w1_2
import app.shape.AppColors

class TabIndicatorLambda(@JvmField val tabState: o0.i1_2, @JvmField val variant: Int) : aa.f_2 {
    override fun invoke(positionsArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val tabPositions = positionsArg as List<*>
        val composer = composerArg as o0.r_2
        (changedArg as Number).toInt()
        // A selected index outside tabPositions throws IndexOutOfBoundsException before anything
        // is drawn.
        val selectedPosition = tabPositions[tabState.g()] as l0.g1_2
        l0.i1_2.a.a(
            a1.a_2.a(a1.o_2.a, w1_2(selectedPosition, 4)),
            1.5f,
            AppColors.highlight,
            composer,
            48,
            0
        )
        return n9.a0_2.a
    }
}
