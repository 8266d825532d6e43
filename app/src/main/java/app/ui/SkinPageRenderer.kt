/*
 * Supplies page content for a pager, with kind fixed by which public constructor is used: the
 * ComposableAction one gives 0 and the HistoryCallback one gives 1. Each branch casts callback
 * back to that type. Kind 0 treats a page entry as a list whose first element is a SkinSript and
 * looks up the Skin in skins whose id equals its skinInfo. Kind 1 treats the entry itself as an
 * OtherSkin. When a skin is found, its image, name and type go to HeroUiUtils.skinImage along with
 * page, pagerState and a remembered clickable modifier; otherwise the page draws nothing.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerScope
import app.compose.ComposableAction
import app.compose.ContentBuilder
import app.compose.HistoryCallback
import app.hero.HeroUiUtils
import com.jaltevia.gfx.StateActionRunner
import com.jaltevia.gfx.network.OtherSkin
import com.jaltevia.gfx.network.Skin
import com.jaltevia.gfx.network.SkinSript
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Private so that kind and the runtime type of callback are always set together by the public
 * constructors.
 */
class SkinPageRenderer private constructor(private val kind: Int, private val pageItems: List<*>?, private val pagerState: PagerState, private val skins: List<*>, private val callback: Any) : ContentBuilder {
    constructor(pageItems: List<*>?, skins: List<*>, pagerState: PagerState, callback: ComposableAction) : this(0, pageItems, pagerState, skins, callback)

    constructor(pageItems: List<*>?, pagerState: PagerState, callback: HistoryCallback, skins: List<*>) : this(1, pageItems, pagerState, skins, callback)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as PagerScope
                val page = p2 as Int
                val it = p3 as Composer
                val aChanged = p4 as Int
                // A null pageItems or a null entry leaves pageSkin null, so no skin matches. A
                // page beyond the list size throws.
                val pageSkin = pageItems?.get(page) as List<*>?
                val selectedSkin = skins.firstOrNull { skin ->
                    val skinData = skin as Skin
                    if (pageSkin == null) {
                        false
                    } else {
                        // An empty page list throws here, since element 0 is read before any size
                        // check.
                        val script = pageSkin[0] as SkinSript?
                        script != null && skinData.id == script.skinInfo
                    }
                } as Skin?
                if (selectedSkin != null) {
                    val handler = callback as ComposableAction
                    val imageUrl = selectedSkin.image
                    val imageTag = selectedSkin.name
                    val imageDescription = selectedSkin.type
                    it.startReplaceableGroup(-645012933)
                    // Bits 4-6 of aChanged describe page. Value 0 (unknown) xors to 48, which is
                    // above 32, so the composer decides. Value 16 (unchanged) xors to 32 and skips
                    // that check. Value 32 (changed) forces a rebuild through the last test.
                    val invalid = it.changed(handler) or it.changed(selectedSkin) or (((aChanged and 0x70) xor 0x30) > 32 && it.changed(page) || (aChanged and 0x30) == 32)
                    var clickAction = it.rememberedValue()
                    if (invalid || clickAction == Composer.Empty) {
                        clickAction = CollectorLambda(handler, selectedSkin, page)
                        it.updateRememberedValue(clickAction)
                    }
                    val skinIndex = clickAction as () -> Unit
                    it.endReplaceableGroup()
                    val skinModifier = Modifier.clickable(onClick = skinIndex)
                    // Shifting by 6 and masking with 0x1c00 moves page's flag bits from its slot
                    // as invoke's second parameter to its slot as skinImage's fourth argument; for
                    // example, 16 becomes 1024.
                    HeroUiUtils.skinImage(imageUrl, imageTag, imageDescription, page, pagerState, skinModifier, it, aChanged shl 6 and 0x1c00)
                }
                return Unit
            }
            else -> {
                val scope = p1 as PagerScope
                val page = p2 as Int
                val it = p3 as Composer
                val aChanged = p4 as Int
                val pageSkin = pageItems?.get(page) as OtherSkin?
                if (pageSkin != null) {
                    val handler = callback as HistoryCallback
                    val imageUrl = pageSkin.image
                    val imageTag = pageSkin.name
                    val imageDescription = pageSkin.type
                    it.startReplaceableGroup(-644939735)
                    // skins is compared by instance, so a new list with equal contents still
                    // rebuilds the action.
                    val invalid = it.changed(handler) or it.changed(pageSkin) or it.changedInstance(skins)
                    var clickAction = it.rememberedValue()
                    if (invalid || clickAction == Composer.Empty) {
                        clickAction = StateActionRunner(handler, pageSkin, skins, 3)
                        it.updateRememberedValue(clickAction)
                    }
                    val skinIndex = clickAction as () -> Unit
                    it.endReplaceableGroup()
                    val skinModifier = Modifier.clickable(onClick = skinIndex)
                    HeroUiUtils.skinImage(imageUrl, imageTag, imageDescription, page, pagerState, skinModifier, it, aChanged shl 6 and 0x1c00)
                }
                return Unit
            }
        }
    }
}
