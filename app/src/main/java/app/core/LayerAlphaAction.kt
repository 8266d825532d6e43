/*
 * A single-argument callback that does one of two jobs, chosen by which public constructor built
 * it. One sets a back callback's enabled state from the visible flag and returns a registration
 * that pairs the callback with the dispatcher. The other writes an alpha value to a graphics
 * layer.
 */
package app.core

import animation.AnimatedState
import dispatch.Dispatcher
import functions.Callback1
import graphics.LayerScope
import runtime.ValueState

class LayerAlphaAction private constructor(val kind: Int, val target: Any, val visible: Boolean) : Callback1 {
    constructor(target: BackHandlerCallback, visible: Boolean) : this(0, target, visible)

    constructor(visible: Boolean, target: AnimatedState) : this(1, target, visible)

    // Kind 0 enables the callback and registers it; kind 1 sets the layer alpha from the state.
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val anim = target as BackHandlerCallback
                val pool = p1 as Dispatcher
                anim.setEnabled(visible)
                // The registration ties this callback to the dispatcher passed in.
                CallbackRegistration(pool, anim)
            }
            else -> {
                // When visible is false the alpha is 0 whatever the state holds; otherwise the
                // state's value must be a Number, so 0.5 gives alpha 0.5f.
                val base = target as ValueState
                (p1 as LayerScope).setAlpha(
                    if (visible) ((base.getValue() as Number).toFloat()) else 0.0f
                )
                Unit
            }
        }
}
