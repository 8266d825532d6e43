/* Made-up names of the decompiled code for Compose runtime: the Composer and its node helpers. */
package runtime

typealias Composer = androidx.compose.runtime.Composer

object ComposerKt {
    fun currentCompositeKeyHash(composer: Composer): Int = o0.y_2.p(composer)

    /** Updater.set(value, setter) on the node that is being emitted. */
    fun setNode(setter: Any, value: Any?, composer: Composer) = o0.y_2.y(setter, value, composer)
}
