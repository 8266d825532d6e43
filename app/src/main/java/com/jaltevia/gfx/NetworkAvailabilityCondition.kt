package com.jaltevia.gfx

import androidx.core.splashscreen.SplashScreen
import app.skins.FavoriteStateNone
import app.skins.HeroLoading
import app.skins.NewlyAddedLoading
import app.skins.SkinCatalog
import app.skins.SourceStates
import app.skins.UpdateState
import app.skins.UpdateStateDone

class NetworkAvailabilityCondition(
    @JvmField val connectionState: SkinCatalog,
    @JvmField val mode: UpdateState,
    @JvmField val sourceStates: SourceStates
) : SplashScreen.KeepOnScreenCondition {
    /**
     * Hero loading alone is enough; otherwise an unanswered update check, either source at
     * FavoriteStateNone, or newly added loading is enough.
     */
    override fun shouldKeepOnScreen(): Boolean = when {
        connectionState.heroes.value == HeroLoading -> true
        else -> mode == UpdateStateDone ||
                sourceStates.primary.value == FavoriteStateNone ||
                sourceStates.secondary.value == FavoriteStateNone ||
                connectionState.newlyAdded.value == NewlyAddedLoading
    }
}
