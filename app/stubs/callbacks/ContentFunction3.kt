/* A made-up name of the decompiled code: the compiled form of a composable lambda with a receiver. */
package callbacks

typealias ContentFunction3 = Function3<Any?, Any?, Any?, Any>
