/*
 * Most kinds take an o0.r_2 composer and an Int of changed flags, and then call into the captured
 * target. Kinds that check those flags read the low bits first, and they call composer.S() instead
 * of doing the work when skipping. Other kinds compare o.v_2 states, build w2.k_2 offsets from a
 * packed size, or forward their arguments to one of the target's methods. Any kind not matched by
 * 0 to 14 falls through to the else branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.function

import app.compose.h2_2
import a3.d0_2
import a3.z_2
import app.splash.e1_2
import app.splash.u0_2
import g0.k0_2
import k2.m0_2
import kotlin.jvm.internal.Lambda
import l0.q1_2
import l0.r1_2
import l0.s1_2
import o.g0_2
import o0.c1_2
import o0.y_2
import p.e0_2
import s.a1_2
import s.b1_2
import s.q0_2

/** Runs one of several two-argument bodies, chosen by [kind], against the captured [target]. */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The leading Int is not stored; only target and kind reach the primary constructor.
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(target, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val lhs = p1 as a1.r_2
            var rhs: a1.r_2 = p2 as a1.p_2
            val composer = target as o0.r_2
            // A FunctionWrapper on the right is first run with a1.o_2.a, this composer and 0, and
            // its result goes through a1.a_2.b before i joins it to lhs.
            if (rhs is FunctionWrapper) {
                rhs = a1.a_2.b(rhs.function(a1.o_2.a, composer, 0), composer)
            }
            lhs.i(rhs)
        }

        1 -> {
            val composer = p1 as o0.r_2
            val changed = p2 as Int
            // P gets bit 0 of changed and whether the low two bits differ from 2. For example,
            // changed = 2 gives P(0, false) and changed = 3 gives P(1, true). If P returns false,
            // only S is called.
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                (target as a2.a_2).a(0, composer)
            } else {
                composer.S()
            }
            Unit
        }

        2 -> {
            val composer = p1 as o0.r_2

            @Suppress("UNUSED_VARIABLE")
            val changed = p2 as Int
            (target as h2_2).a(y_2.B(1), composer)
            Unit
        }

        3 -> {
            val composer = p1 as o0.r_2
            val changed = p2 as Int
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                var properties = composer.M()
                // M's value is compared by identity with o0.l_2.a. On a match, a3.e_2.b takes its
                // place and is handed to i0.
                if (properties === o0.l_2.a) {
                    properties = a3.e_2.b
                    composer.i0(properties)
                }
                a.a_2.j(
                    h2.k_2.a(a1.o_2.a, properties as (h2.j_2) -> Unit),
                    (target as c1_2).value as (o0.r_2, Int) -> Unit,
                    composer,
                    0,
                )
            } else {
                composer.S()
            }
            Unit
        }

        4 -> {
            val composer = p1 as o0.r_2

            @Suppress("UNUSED_VARIABLE")
            val changed = p2 as Int
            (target as z_2).a(y_2.B(1), composer)
            Unit
        }

        5 -> {
            val composer = p1 as o0.r_2

            @Suppress("UNUSED_VARIABLE")
            val changed = p2 as Int
            (target as d0_2).a(y_2.B(1), composer)
            Unit
        }

        6 -> {
            val composer = p1 as o0.r_2

            @Suppress("UNUSED_VARIABLE")
            val changed = p2 as Int
            u0_2.e(target as k0_2, composer, y_2.B(1))
            Unit
        }

        7 -> {
            @Suppress("UNUSED_VARIABLE")
            val measurable = p1 as t1.s_2
            val constraints = (p2 as g1.b_2).a
            (target as e1_2).e(constraints)
            Unit
        }

        8 -> {
            val processed = p1 as Int
            val event = p2 as h2.n_2
            (target as c1.c_2).m(processed, event)
            Unit
        }

        9 -> {
            val composer = p1 as o0.r_2
            val changed = p2 as Int
            // Unlike kinds 1 and 3, skipping here needs both the low two bits equal to 2 and B()
            // returning true.
            if ((changed and 3) == 2 && composer.B()) {
                composer.S()
            } else {
                val style = n0.i_2.c
                val styles = composer.j(s1_2.a) as r1_2
                // p.h_2.d maps style to an index that picks one of fifteen r1_2 fields, and any
                // index outside 0 to 14 throws a5.c_2.
                val textStyle = when (p.h_2.d(style)) {
                    0 -> styles.j
                    1 -> styles.k
                    2 -> styles.l
                    3 -> styles.a
                    4 -> styles.b
                    5 -> styles.c
                    6 -> styles.d
                    7 -> styles.e
                    8 -> styles.f
                    9 -> styles.m
                    10 -> styles.n
                    11 -> styles.o
                    12 -> styles.g
                    13 -> styles.h
                    14 -> styles.i
                    else -> throw a5.c_2()
                }
                // The chosen style goes through m0_2.a first, and then q1_2.a runs target with it
                // and the composer.
                q1_2.a(
                    m0_2.a(textStyle, 0L, null, null, 0L, 0L, null, null, 16744447),
                    target as (o0.r_2, Int) -> Unit,
                    composer,
                    0,
                )
            }
            Unit
        }

        10 -> {
            val current = p1 as o.v_2
            val next = p2 as o.v_2
            val postExit = o.v_2.PostExit
            // This is true only when both states are PostExit and the target's a.d is false.
            current == postExit && next == postExit && !(target as g0_2).a.d
        }

        11 -> {
            val composer = p1 as o0.r_2

            @Suppress("UNUSED_VARIABLE")
            val changed = p2 as Int
            (target as e0_2).a(y_2.B(1), composer)
            Unit
        }

        12 -> {
            val current = p1 as Float
            val next = p2 as Float
            val scope = target as b1_2
            // The scope's t0(), together with an a1_2 built from the scope and both floats, goes
            // to ma.d0_2.w, and this kind always returns true.
            ma.d0_2.w(
                scope.t0(),
                null,
                a1_2(scope, current, next, null),
                3,
            )
            true
        }

        13 -> {
            val size = (p1 as w2.m_2).a

            @Suppress("UNUSED_VARIABLE")
            val direction = p2 as w2.n_2
            // Only the low 32 bits of the packed size reach the target's a; for example, a low
            // word of 100 passes 100. The result is then combined with 0 by va.h_2.a.
            val offset = va.h_2.a(0, (target as a1.h_2).a(0, (size and 0xffffffffL).toInt()))
            w2.k_2(offset)
        }

        14 -> {
            val size = (p1 as w2.m_2).a
            val direction = p2 as w2.n_2
            // Unlike kind 13, the full packed size and the direction both go to the target.
            val offset = (target as a1.i_2).a(0L, size, direction)
            w2.k_2(offset)
        }

        else -> {
            // This branch runs for every kind outside 0 to 14, including negative ones. It turns
            // index into a position with state.i and hands that position to state.r.h.
            @Suppress("UNUSED_VARIABLE")
            val applier = p1 as q0_2
            val index = p2 as Int
            val state = target as y.y_2
            val position = state.i(index)
            state.r.h(position)
            Unit
        }
    }
}
