/* Shrunk name of the splash screen's keep-on-screen condition, handed on to core-splashscreen. */
package l3

import androidx.core.splashscreen.SplashScreen

interface e_2 : SplashScreen.KeepOnScreenCondition {
    fun a(): Boolean

    override fun shouldKeepOnScreen(): Boolean = a()
}
