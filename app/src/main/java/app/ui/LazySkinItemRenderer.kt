/*
 * Supplies the per-item content for a lazy list. invoke receives the item scope, the item index,
 * the Composer and the changed flags, and kind decides how items is read. Kind 0 casts each entry
 * to NewlyAddedSkin and draws a clipped, clickable NewlySkinCard whose click handler is remembered
 * in the composition. Every other kind casts to HeroResponse and draws an animated HeroCard. Both
 * branches fill in unknown change bits for scope and index before deciding whether to skip.
 */
package app.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.ContentBuilder
import app.shape.CutCornerShape
import com.jaltevia.gfx.network.HeroResponse
import com.jaltevia.gfx.network.NewlyAddedSkin
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.compose.call

internal class LazySkinItemRenderer(
    private val items: List<*>,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int
) : ContentBuilder {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val aChanged = p4 as Int
                var changed = aChanged
                // Bits 1-2 carry the scope's state. When the caller left them at 0 the composer is
                // asked, giving 4 for changed and 2 for unchanged.
                if ((aChanged and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Bits 4-5 do the same for the index, giving 32 or 16.
                if ((aChanged and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                // Skips only when bits 2, 16 and 128 are set with bit 1 clear and the composer is
                // skipping. For example, aChanged 0 with both reported unchanged yields 18, which
                // masks to 18, not 146, so the item is drawn.
                if ((changed and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An entry of any other type throws ClassCastException here.
                    val item = items[index] as NewlyAddedSkin
                    composer.startReplaceableGroup(-566948166)
                    val itemModifier = Modifier
                        .fillMaxWidth(1.0f)
                        .clip(CutCornerShape(topStart = 60f, bottomEnd = 60f))
                        .height(150.dp)
                        .width(250.dp)
                    composer.startReplaceableGroup(-433918153)
                    // The click action is rebuilt only when onSelect or the item differs from the
                    // last composition, or when the slot still holds Composer.Empty on first
                    // composition. Otherwise the stored instance is reused.
                    val invalid = composer.changed(onSelect) or composer.changed(item)
                    var rememberedAction = composer.rememberedValue()
                    if (invalid || rememberedAction == Composer.Empty) {
                        rememberedAction = NewSkinAction(onSelect, item)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onNewItemClick = rememberedAction as () -> Unit
                    // Closes the inner group before the card is emitted, while the outer group
                    // closes after it. Start and end calls must pair up in this nesting.
                    composer.endReplaceableGroup()
                    composer.call { NewlySkinCard(item, itemModifier.clickable(onClick = onNewItemClick)) }
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            else -> {
                val scope = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val aChanged = p4 as Int
                var changed = aChanged
                if ((aChanged and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((aChanged and 0x30) == 0) {
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if ((changed and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val hero = items[index] as HeroResponse
                    composer.startReplaceableGroup(-498141376)
                    val fadeInSpec = tween<Float>(durationMillis = 300)
                    val fadeOutSpec = tween<Float>(durationMillis = 300)
                    val placementSpec = tween<IntOffset>(durationMillis = 250, easing = LinearOutSlowInEasing)
                    // animateItem is a LazyItemScope member, so the scope is needed to build it.
                    // Fades take 300 ms and placement takes 250 ms with LinearOutSlowInEasing.
                    val animationModifier = with(scope) {
                        Modifier.animateItem(fadeInSpec = fadeInSpec, placementSpec = placementSpec, fadeOutSpec = fadeOutSpec)
                    }
                    // onSelect goes to HeroCard as is, without a remembered wrapper.
                    composer.call { HeroCard(onSelect, hero, animationModifier) }
                    composer.endReplaceableGroup()
                }
                return Unit
            }
        }
    }
}
