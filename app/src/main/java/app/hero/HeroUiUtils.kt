/*
 * Builds a hero's skin screen as one scrolling list. The list has a header with Back, a row of
 * skill buttons that open a bottom-sheet card, one card per injectable skin, and the Inject button
 * with its progress. Tapping a card fills five remembered selection states through
 * SkinStateUpdater. Inject reads them back, saving a history record first and then starting the
 * injection with the default skin's script as the backup. heroScreen is the entry for callers that
 * hold a composer, and it casts their untyped callbacks before calling the composable.
 */
package app.hero

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inject.ui.InjectProgressContent
import app.inject.ui.SkinCardContent
import app.layout.screenContent
import app.shape.AppColors
import app.shape.AppTypography
import app.skins.InjectionState
import app.ui.SkillSelectAction
import app.ui.SkinStateUpdater
import app.ui.compose.ComposeUtil
import com.jaltevia.gfx.network.HeroResponse
import com.jaltevia.gfx.network.SkillInfo
import app.compose.call

/** The hero screen, and what the screens' parts share. */
object HeroUiUtils {
    /** The delete icon, built once by the first Remove button that shows. */
    var deleteIcon: ImageVector? = null

    /**
     * A hero's screen: its skills, and the skins that can be injected. Inject starts the chosen
     * skin, with the hero's default skin as its backup, and keeps its history entry. The flags are
     * not used.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun heroScreen(
        spacing: Float, onLog: Function1<*, *>, statusText: String, progress: Float, state: InjectionState,
        onInject: Function3<*, *, *, *>, hero: HeroResponse, onBack: Function0<*>, onSaveRecord: Function4<*, *, *, *, *>,
        modifier: Modifier?, composer: Composer, changed: Int
    ) = composer.call {
        // The casts only retype the callbacks by arity, and a null modifier becomes the bare
        // Modifier.
        HeroScreen(
            spacing, onLog as (Any?) -> Unit, statusText, progress, state, onInject as (Any?, Any?, Any?) -> Unit, hero,
            onBack as () -> Unit, onSaveRecord as (Any?, Any?, Any?, Any?) -> Unit, modifier ?: Modifier
        )
    }
}

/** A skin that the hero screen offers: its script, and its picture, name and kind. */
private class HeroSkin(val sc: String, val name: String, val image: String, val type: String)

/** The skins that have a script: the skin of each skin-to-skin page, then the other skins. */
private fun HeroResponse.injectableSkins(): List<HeroSkin> =
    skinToSkin.orEmpty().mapNotNull { page ->
        val script = page.firstOrNull()
        /**
         * Each page yields at most one skin: its first script, named and pictured from the hero
         * skin whose id equals that script's skinInfo. A page with no match yields nothing.
         * Example: pages [a] and [b], where only a matches a skin, give one entry from a, then
         * every other skin in its own order.
         */
        skins.find { it.id == script?.skinInfo }?.let { HeroSkin(script!!.sc, it.name, it.image, it.type) }
    } + otherSkins.orEmpty().map { HeroSkin(it.sc, it.name, it.image, it.type) }

@Composable
private fun HeroScreen(
    spacing: Float, onLog: (Any?) -> Unit, statusText: String, progress: Float, state: InjectionState,
    onInject: (Any?, Any?, Any?) -> Unit, hero: HeroResponse, onBack: () -> Unit,
    onSaveRecord: (Any?, Any?, Any?, Any?) -> Unit, modifier: Modifier
) {
    // Keyed on hero, so the screen is logged once for each hero shown, not on every recomposition.
    LaunchedEffect(hero) { onLog("Hero Screen") }
    // These five states hold the current selection. SkinStateUpdater writes them when a card is
    // tapped, and the Inject button reads them.
    val skinUrl = remember { mutableStateOf<String?>(null) }
    val skinName = remember { mutableStateOf<String?>(null) }
    val imageUrl = remember { mutableStateOf<String?>(null) }
    val catalog = remember { mutableStateOf<String?>(null) }
    // canInject starts false, so Inject stays off until the updater sets it.
    val canInject = remember { mutableStateOf(false) }
    // The updater is rebuilt on each composition but writes into the remembered holders, so a
    // selection survives recomposition.
    val onSelect = SkinStateUpdater(state, skinUrl, skinName, imageUrl, catalog, canInject)
    // The default skin's script puts the hero's own files back.
    val backupSc = hero.defaultSkins.firstOrNull()?.sc.orEmpty()
    // These are the skill sheet's states. skillShown is typed Any?, and only a Boolean true opens
    // the sheet. skill holds the SkillInfo that the sheet shows.
    val skillIndex = remember { mutableIntStateOf(0) }
    val skillShown = remember { mutableStateOf<Any?>(false) }
    val skill = remember { mutableStateOf<Any?>(null) }
    // The Box stacks the list and the bottom sheet, so the sheet draws over the list.
    Box(modifier.fillMaxSize().screenContent()) {
        // The header, the skills row, the skin cards and the inject controls all scroll together
        // as items of one column.
        LazyColumn(Modifier.fillMaxSize().padding(spacing.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White) }
                    Text(hero.heroInfo.name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily)
                }
            }
            item {
                LazyRow {
                    // A tap runs SkillSelectAction with the skill's index and info and the three
                    // sheet states that the bottom sheet below reads. The casts only retype the
                    // same holders.
                    itemsIndexed(hero.skill.skillInfo) { index, info ->
                        @Suppress("UNCHECKED_CAST")
                        TextButton(SkillSelectAction(index, info, skillIndex, skillShown as MutableState<Any>, skill as MutableState<Any>) as () -> Unit) {
                            Text(info.name, color = AppColors.accent, fontFamily = AppTypography.fontFamily)
                        }
                    }
                }
            }
            // injectableSkins is worked out again on each composition of the list. A card counts
            // as selected when its name equals the chosen name.
            items(hero.injectableSkins()) { skin ->
                ComposeUtil.ItemCard(skinName.value == skin.name, skin.image, skin.name, skin.type, {
                    // A tap hands the updater the skin's script, name, picture and kind, plus the
                    // hero's backup script.
                    onSelect(skin.sc, skin.name, skin.image, skin.type, backupSc)
                })
            }
            item {
                // The progress shows only while injecting. InjectProgressContent ignores its flags
                // argument, 0.
                AnimatedVisibility(state == InjectionState.INJECTING, content = InjectProgressContent(statusText, progress, 0))
                // The button is on only when a script is chosen, canInject is set and no injection
                // is running, so a second tap cannot start another injection while one runs.
                Button(
                    {
                        // The record is saved before the injection starts. Both calls read the
                        // states at click time, so they see the same selection.
                        onSaveRecord(skinName.value, catalog.value, imageUrl.value, backupSc)
                        onInject(skinUrl.value, skinName.value, backupSc)
                    },
                    Modifier.fillMaxWidth(),
                    enabled = skinUrl.value != null && canInject.value && state != InjectionState.INJECTING,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
                ) {
                    Text("Inject", fontFamily = AppTypography.fontFamily)
                }
            }
        }
        // The sheet opens only while skillShown holds true, and dismissing it stores false. Its
        // content draws nothing while skill is null.
        ComposeUtil.BottomSheet(skillShown.value == true, { skillShown.value = false }) {
            (skill.value as SkillInfo?)?.let {
                // The card is built from the skill's index, first icon (null if it has none), name
                // and description, then invoked at once with two nulls.
                SkinCardContent(skillIndex.intValue, 0, { skillShown.value = false }, it.icons.firstOrNull(), it.name, it.description)
                    .invoke(null, null)
            }
        }
    }
}
