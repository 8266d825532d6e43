/* Made-up name of the decompiled code for ComposeUiNode's constructor and setters (z1.i_2). */
package node

object ComposeUiNodeConstructors {
    val nodeFactory: () -> Any = z1.i_2.b
    val setMeasurePolicy = z1.i_2.e
    val setLocalMap = z1.i_2.d
    val setKeyHash = z1.i_2.f
    val setModifier = z1.i_2.c
}
