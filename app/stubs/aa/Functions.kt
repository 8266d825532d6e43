/* Shrunk names of Kotlin's function types, as the decompiled Kotlin code declares its callbacks. */
package aa

typealias a_2 = () -> Unit

typealias c_2 = (Nothing) -> Unit

typealias e_2 = Function2<Any?, Any?, Any?>

typealias f_2 = Function3<Any?, Any?, Any?, Any?>
