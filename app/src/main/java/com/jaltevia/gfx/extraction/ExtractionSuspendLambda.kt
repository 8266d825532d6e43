/*
 * Runs one of several suspending actions chosen by resumeCase, casting receiver to the type its
 * branch expects. Case 0 only emits timed progress through the callback. Case 1 passes b_2.n the
 * gap between argument and a value read from the receiver. Case 2 forwards argument as an index to
 * one of two receiver kinds. Any other case stores a page derived from argument in the receiver's
 * fields.
 */
package com.jaltevia.gfx.extraction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.gfx.data.Favorite
import app.ui.compose.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import l0.n1_2
import l0.r0_2
import o0.h1_2
import o0.i1_2
import q.s0_2
import s.q0_2
import viewmodel.FavoriteViewModel
import w.s_2
import w.t_2
import x.g0_2
import x.p0_2
import y.y_2
import java.util.ArrayList

internal class ExtractionSuspendLambda(
    private val resumeCase: Int,
    private val receiver: Any?,
    private val argument: Int,
    private val progress: ((Int, String) -> Unit)?
) {
    suspend operator fun invoke() {
        when (resumeCase) {
            0 -> {
                // Report progress in steps of 2 every 200 ms until it reaches 95
                delay(200)
                var p = 0
                while (true) {
                    p += 2
                    // progress must be non-null here or !! throws; p runs 2, 4, … 96, so 48
                    // reports go out about 200 ms apart and the last one is 96.
                    progress!!.invoke(p, "Extracting via Shell...")
                    if (p >= 95) break
                    delay(200)
                }
            }
            1 -> {
                val holder = receiver as r0_2
                // For example, argument 10 and a read value of 4f give diff 6f.
                val diff = argument.toFloat() - holder.a.a.g()
                b_2.n(holder.a, diff, n1_2.b)
            }
            2 -> {
                val holder = receiver as p0_2
                val p = holder.p
                val index = argument
                // p.a decides which of the two casts of p.c applies; a mismatch throws
                // ClassCastException.
                if (p.a == 0) {
                    val scrollable = p.c as t_2
                    scrollable.c(s0_2.Default, s_2(scrollable, index, null) as suspend q0_2.() -> Unit)
                } else {
                    val pagerState = p.c as y_2
                    // Case 4 lands in the else branch below with the same index.
                    pagerState.c(s0_2.Default) { ExtractionSuspendLambda(4, pagerState, index, null)() }
                }
            }
            else -> {
                val pagerState = receiver as y_2
                pagerState.v.k()
                val pageOffsetFraction = 0.0
                require(pageOffsetFraction in -0.5..0.5) {
                    "pageOffsetFraction 0.0 is not within the range -0.5 to 0.5"
                }
                // The page from i(argument) goes into two fields of m, the offset is reset to 0f
                // and e is cleared before k() runs on w.value, which is skipped when that value is
                // null.
                val targetPage = pagerState.i(argument)
                val m = pagerState.c
                (m.c as i1_2).h(targetPage)
                (m.f as g0_2).a(targetPage)
                (m.d as h1_2).h(0f)
                m.e = null
                val lazyListState = pagerState.w.value
                lazyListState?.k()
            }
        }
    }
}
