/*
 * Wraps a function from a1.r_2, o0.r_2 and Int back to an a1.r_2.
 */
package app.function

import app.compose.x0_2

class FunctionWrapper(@JvmField val function: (a1.r_2, o0.r_2, Int) -> a1.r_2) : x0_2(), a1.p_2
