/*
 * Supplies pieces shared by lists and hero cards: a builder that turns heroes into lazy rows, a
 * portrait, click actions written as small function objects, a stat helper and an empty-state
 * message. Several pieces take callbacks under loose function types and cast them back where they
 * are called. Because function types are erased, those casts only check that the value is a
 * one-argument function, so the argument it later receives must be of the type the caller's lambda
 * expects.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.AppTypography
import coil.compose.AsyncImage
import com.jaltevia.gfx.network.HeroResponse
import com.jaltevia.gfx.network.NewlyAddedSkin
import app.compose.call

/** The heroes list's rows, one hero card each. The tip opacity is not used. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun HeroesGrid(heroes: List<HeroResponse>, onClickView: (String) -> Unit, tipOpacity: Float): LazyListScope.() -> Unit = {
    items(heroes.size, itemContent = LazySkinItemRenderer(heroes, onClickView as (Any?) -> Unit, 1) as @Composable LazyItemScope.(Int) -> Unit)
}

/** The hero's portrait, in the round frame of its card. */
fun heroPortrait(hero: HeroResponse): @Composable () -> Unit = {
    AsyncImage(hero.heroInfo.portraitIcon, "portrait of ${hero.heroInfo.name}", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}

/** A hero card's VIEW button: opens the hero by its name. */
class ViewHeroAction(private val onClickView: (Nothing) -> Unit, private val hero: HeroResponse) : () -> Unit {
    /**
     * The hero's display name is passed, not any other identifier, so whatever onClickView opens
     * must be found by that name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (onClickView as (String) -> Unit)(hero.heroInfo.name)
}

/** A newly added skin's card, clicked: hands the skin on. */
class NewSkinAction(private val onSelect: (Any?) -> Unit, private val skin: NewlyAddedSkin) : () -> Unit {
    /**
     * The skin is handed on untyped, so onSelect's lambda must accept a NewlyAddedSkin.
     */
    override fun invoke() = onSelect(skin)
}

/** A hero card's stat, a labelled icon or number, drawn by LabeledSection. */
object HeroStats {
    /**
     * A null modifier falls back to Modifier. The icon is cast to a composable lambda, and
     * LabeledSection is run through the given composer with composer.call.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun statItem(title: String, modifier: Modifier?, icon: Any?, composer: Composer, changed: Int) =
        composer.call { LabeledSection(title, modifier ?: Modifier, icon as @Composable () -> Unit) }
}

/** A list's empty state: its icon over a line of text, in the middle of the area. */
@Composable
fun EmptyListMessage(icon: Int, modifier: Modifier, message: String) {
    // The centring only shows when the caller's modifier gives the column more room than the icon,
    // 12 dp spacer and text need; heroSkinsContent passes only fillMaxWidth, so there the column
    // is centred across but not down.
    Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        // A null content description keeps the icon decorative, so the message text alone carries
        // the meaning.
        Icon(painterResource(icon), null, Modifier.size(48.dp), tint = Color.White.copy(alpha = 0.3f))
        Spacer(Modifier.height(12.dp))
        Text(message, color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp, fontFamily = AppTypography.fontFamily)
    }
}
