/*
 * Turns the controller's screen logging into a callback with one argument. The screen is turned
 * into a string, so null is logged as "null".
 */
package app.intents

import android.content.Context
import app.skins.HeroController

/** A screen's report that it opened, through the controller. The kind is not used. */
class ContextAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val controller: HeroController,
    private val context: Context,
) : (Any?) -> Unit {
    override fun invoke(screen: Any?) {
        controller.logScreen(context, screen.toString())
    }
}
