/*
 * Copies a chosen skin's url, name, image and category into caller-owned state holders and
 * recomputes whether injection is allowed.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.skins.InjectionState

/**
 * Callback storing the chosen skin's details in state holders.
 */
internal class SkinStateUpdater(
    private val injectionState: InjectionState,
    private val skinUrl: MutableState<String?>,
    private val skinName: MutableState<String?>,
    private val imageUrl: MutableState<String?>,
    private val catalog: MutableState<String?>,
    private val canInject: MutableState<Boolean>
) : (String, String, String, String, String) -> Unit {
    override operator fun invoke(url: String, name: String, image: String, category: String, backup: String)
    {
        skinUrl.value = url
        skinName.value = name
        imageUrl.value = image
        catalog.value = category
        // This reads the injectionState captured at construction, so canInject is false only when
        // that snapshot was INJECTING.
        canInject.value = injectionState != InjectionState.INJECTING
    }
}
