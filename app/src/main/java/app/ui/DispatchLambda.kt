/*
 * Runs one of several single-argument actions chosen by caseIndex, and each case casts o to the
 * type it expects, so an argument of another type throws ClassCastException. Cases 0 and 1 pull an
 * id from their argument, case 2 draws a gradient onto a draw scope, case 4 turns a map entry into
 * a text line, case 7 passes o to every observer, and any caseIndex outside 0 to 7 takes the else
 * branch.
 */
package app.ui

import android.content.Context
import com.jaltevia.gfx.data.Favorite
import com.jaltevia.gfx.network.HeroResponse
import app.shape.AppColors

class DispatchLambda(@JvmField val caseIndex: Int) : aa.c_2 {
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val it = o as Favorite
                it.id
            }
            1 -> {
                val it = o as HeroResponse
                it.heroInfo.id
            }
            // The gradient stops sit at fractions 0.1 and 1.0, and the second stop's colour comes
            // from h1.r_2.b(0.9f, AppColors.background).
            2 -> {
                val drawScope = o as z1.i0
                drawScope.a()
                // Darkening overlay drawn on top of the content.
                j1.d_2.X(
                    drawScope,
                    w7.d_2.r(
                        arrayOf(
                            n9.k_2(0.1f, h1.r_2(h1.r_2.h)),
                            n9.k_2(1.0f, h1.r_2(h1.r_2.b(0.9f, AppColors.background)))
                        )
                    ),
                    0L,
                    0L,
                    0.0f,
                    null,
                    62
                )
                n9.a0_2.a
            }
            3 -> {
                o as Context
                o9.v_2.a
            }
            4 -> {
                val entry = o as Map.Entry<*, *>
                val value = entry.value
                // A ByteArray is printed element by element, so bytes 1 and -2 give "[1, -2]"; a
                // null value prints as "null".
                val valueText = if (value is ByteArray) {
                    value.joinToString(", ", prefix = "[", postfix = "]") { it.toString() }
                } else {
                    entry.value.toString()
                }
                "  " + (entry.key as w3.d_2<*>).a + " = " + valueText
            }
            5 -> {
                val map = o as MutableMap<w3.d_2<*>, Any>
                x0.c_2(map)
            }
            // Returns o unchanged.
            6 -> o
            7 -> {
                // Every observer runs while the lock on y0.l_2.c is held, so a call from one
                // observer back into case 7 on another thread waits for this loop to finish.
                synchronized(y0.l_2.c) {
                    val observers = y0.l_2.i as List<*>
                    for (i in 0 until observers.size) {
                        (observers[i] as aa.c_2).invoke(o)
                    }
                }
                n9.a0_2.a
            }
            else -> {
                // The cast only checks the type; y0.l_2.a is read and its value is dropped.
                o as y0.j_2
                y0.l_2.a
                n9.a0_2.a
            }
        }
    }
}
