/* Shrunk name of kotlin.Unit. */
package n9

object a0_2 {
    @JvmField
    val a = Unit
}
