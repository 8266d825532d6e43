/*
 * Builds one hero card as a composable function that receives a Composer and a changed bitmask.
 * The output is a full-width box with two children: a faded skin backdrop, and a padded column
 * holding a portrait-and-title header, a spacer, and a row with three stat items and a button.
 * invoke either skips the whole group or walks the tree top-down. For each layout it opens a
 * reusable node, sets its measure policy, composition locals, key hash and modifier, emits the
 * children, then closes the node with endNode. The constructor fields are the only inputs, and the
 * click handler is kept in the composer's slot table between recompositions.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.LayoutNodes
import app.compose.call
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import com.jaltevia.gfx.R
import com.jaltevia.gfx.network.HeroResponse
import app.shape.UniformCutCornerShape
import app.shape.AppColors
import app.shape.AppTypography
import androidx.compose.ui.graphics.Shape

/**
 * Holds every value the card reads as public fields and implements Function2 over the Composer and
 * the changed bits, so the runtime can invoke it like a composable lambda.
 */
class HeroCard(
    @JvmField val backdropShape: Shape,
    @JvmField val hero: HeroResponse,
    @JvmField val year: String,
    @JvmField val onSkinClick: (Nothing) -> Unit,
    @JvmField val roleSelection: Int,
    @JvmField val laneSelection: Int,
    @JvmField val skinsSelection: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments arrive untyped and are cast at once. A wrong type fails with
     * ClassCastException before anything is emitted.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // When changed and 3 equals 2 and composer.skipping is true, skipToGroupEnd() runs and
        // nothing below is emitted. Low bits 0, 1 or 3 rebuild the whole card.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            // Skipping leaves the nodes and slots from the previous composition in place, so the
            // card keeps showing its old content.
            composer.skipToGroupEnd()
        } else {
            // The card box takes the full width offered by its parent, and its height comes from
            // its tallest child.
            val cardModifier = Modifier.fillMaxWidth()
            val boxMeasurePolicy = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash and local map are read before the node is opened, so they describe the
            // card's position in the composition rather than any child's.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materialize(cardModifier)
            val nodeFactory = LayoutNodes.Constructor
            // Seven startReusableNode() calls open nested layouts here: card box, backdrop, column,
            // header, title, stats row, stats. Each is closed by an endNode() in reverse order, so
            // any added layout needs its own matching endNode().
            composer.startReusableNode()
            // On first composition the node is created from LayoutNodes.Constructor. On
            // recomposition the existing node is reused, and the setters below only update it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Each setter is applied to the node just opened, so the setters must run after
            // createNode or useNode and before any child is emitted.
            val setMeasurePolicy = LayoutNodes.SetMeasurePolicy
            LayoutNodes.set(setMeasurePolicy, boxMeasurePolicy, composer)
            val setLocalMap = LayoutNodes.SetResolvedCompositionLocals
            LayoutNodes.set(setLocalMap, boxLocalMap, composer)
            val setCompositeKeyHash = LayoutNodes.SetCompositeKeyHash
            // The hash is stored in the slot table and pushed to the node only when it is new or
            // has changed. An unchanged hash costs one slot read and no node update.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = LayoutNodes.SetModifier
            LayoutNodes.set(setModifier, boxModifier, composer)

            // Backdrop: first skin image under a vertical fade.
            val backdropModifier = Modifier.fillMaxSize().clip(backdropShape)
            // The backdrop box uses the same TopStart alignment as the card box, so its image and
            // fade both start at the card's top-left corner.
            val backdropMeasurePolicy = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val backdropKeyHash = composer.compoundKeyHash
            val backdropLocalMap = composer.currentCompositionLocalMap
            val backdropMaterialized = composer.materialize(backdropModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, backdropMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, backdropLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != backdropKeyHash) {
                composer.updateRememberedValue(backdropKeyHash)
                composer.apply(backdropKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, backdropMaterialized, composer)
            // LocalContext is read from the current composition, so the request is built with the
            // context of whatever hosts this card.
            val imageRequestBuilder = ImageRequest.Builder(composer.consume(LocalContext))
            // skins must hold at least one entry; an empty list throws IndexOutOfBoundsException
            // here.
            imageRequestBuilder.data(hero.skins[0].image)
            // The placeholder shows until the skin image loads. Crossfade then blends the loaded
            // image in rather than swapping it abruptly.
            imageRequestBuilder.placeholder(R.drawable.landscape_placeholder)
            imageRequestBuilder.crossfade(true)
            val imageRequest = imageRequestBuilder.build()
            val fillMaxSize = Modifier.fillMaxSize()
            // The image fills the clipped backdrop and is drawn at 35 percent opacity. Its content
            // description is null, so it is announced as nothing to accessibility services.
            composer.call { AsyncImage(imageRequest, null, fillMaxSize.alpha(0.35f)) }
            val transparent = Color.Transparent
            val background = AppColors.background
            // The last stop is AppColors.background unmodified, so the fade ends on the page
            // colour that the SettingsContent glow also fades into.
            val fadeBrush = Brush.verticalGradient(
                0.0f to transparent,
                0.6f to background.copy(alpha = 0.7f),
                1.0f to background
            )
            // This box is emitted after the image inside the same backdrop box, so it draws on
            // top. The gradient therefore darkens the lower part of the image toward the
            // background colour.
            composer.call { Box(fillMaxSize.background(fadeBrush)) }
            // Closes the backdrop opened above. The column that follows is a sibling of the
            // backdrop, not nested in it.
            composer.endNode()

            // contentSpacing is both the column's inset argument and the gap between stat items;
            // changing it moves both.
            val contentSpacing = 20f
            // Padding is applied before fillMaxWidth, so the 20 dp inset sits inside the full
            // width on all four sides. With a 360 dp wide card, the content gets 320 dp.
            val columnModifier = Modifier.padding(contentSpacing.dp).fillMaxWidth()
            // The column stacks its children from the top, aligned to the start edge.
            val columnMeasurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, columnMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, columnLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, columnMaterialized, composer)

            // The header row centres the portrait and the title column vertically against each
            // other.
            val headerMeasurePolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materialize(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, headerMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, headerLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                composer.updateRememberedValue(headerKeyHash)
                composer.apply(headerKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, headerMaterialized, composer)
            // The portrait surface is a fixed 64 dp square. Clipped to CircleShape, it appears as
            // a 64 dp circle.
            val iconModifier = Modifier.size(64.dp)
            val accent = AppColors.accent
            composer.call {
                // The 2 dp border is drawn in AppColors.accent. The surface's content lambda comes
                // from heroPortrait(hero).
                Surface(iconModifier, CircleShape, border = BorderStroke(2.dp, SolidColor(accent)), content = heroPortrait(hero))
            }

            // The fixed 16 dp gap separates the portrait from the name and year.
            composer.call { Spacer(Modifier.width(16.dp)) }

            val titleMeasurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val titleKeyHash = composer.compoundKeyHash
            val titleLocalMap = composer.currentCompositionLocalMap
            val titleMaterialized = composer.materialize(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, titleMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, titleLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                composer.updateRememberedValue(titleKeyHash)
                composer.apply(titleKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, titleMaterialized, composer)

            // The name is read once per composition from hero.heroInfo.name, so a new hero object
            // triggers a fresh value only when this function recomposes.
            val heroName = hero.heroInfo.name
            val white = Color.White
            val fontFamily = AppTypography.fontFamily
            composer.call {
                Text(heroName, color = white, fontSize = 14.sp, fontWeight = FontWeight.Black, fontFamily = fontFamily, letterSpacing = 2.sp)
            }

            // The prefix is concatenated with year unchanged, so year "7" yields "Year //  7". An
            // empty year leaves just the prefix.
            val yearText = "Year //  " + year
            composer.call {
                Text(
                    yearText, color = Color(0xFF8E8BAEL), fontSize = 8.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamily,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }

            // The first endNode() closes the title column; the second closes the header row.
            composer.endNode()
            composer.endNode()

            // The 24 dp spacer separates the header from the stats row inside the column.
            composer.call { Spacer(Modifier.height(24.dp)) }

            val statsRowModifier = Modifier.fillMaxWidth()
            // SpaceBetween across the full width pushes the stats group to the start edge and the
            // button to the end edge, with any leftover width between them.
            val statsRowMeasurePolicy = LayoutNodes.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
            val statsRowKeyHash = composer.compoundKeyHash
            val statsRowLocalMap = composer.currentCompositionLocalMap
            val statsRowMaterialized = composer.materialize(statsRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, statsRowMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, statsRowLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != statsRowKeyHash) {
                composer.updateRememberedValue(statsRowKeyHash)
                composer.apply(statsRowKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, statsRowMaterialized, composer)

            // spacedBy puts exactly 20 dp between adjacent stat items and none at the outer edges.
            // Three items therefore add 40 dp of gaps.
            val statsMeasurePolicy = LayoutNodes.rowMeasurePolicy(Arrangement.spacedBy(contentSpacing.dp), Alignment.CenterVertically, composer, 54)
            val statsKeyHash = composer.compoundKeyHash
            val statsLocalMap = composer.currentCompositionLocalMap
            val statsMaterialized = composer.materialize(Modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(setMeasurePolicy, statsMeasurePolicy, composer)
            LayoutNodes.set(setLocalMap, statsLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != statsKeyHash) {
                composer.updateRememberedValue(statsKeyHash)
                composer.apply(statsKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(setModifier, statsMaterialized, composer)

            // Each TextComposable gets its own index (0, 1, 2) with the selection it shows, and
            // the key passed to rememberComposableLambda differs per item.
            HeroStats.statItem(
                "Role", null, composer.call { rememberComposableLambda(1640442461, true, TextComposable(roleSelection, 0)) }, composer, 390
            )
            // The second stat item receives laneSelection with index 1.
            HeroStats.statItem(
                "Lane", null, composer.call { rememberComposableLambda(1714314566, true, TextComposable(laneSelection, 1)) }, composer, 390
            )
            // The third stat item receives skinsSelection with index 2. It is also the last child
            // of the inner stats row before that row closes.
            HeroStats.statItem(
                "Skins", null, composer.call { rememberComposableLambda(-1159862427, true, TextComposable(skinsSelection, 2)) }, composer, 390
            )
            // Closes the inner stats row holding the three statItem calls.
            composer.endNode()

            // Zero content padding lets the button's content use the whole 100 by 32 dp area.
            val noPadding = PaddingValues(0.dp)
            // The container colour is transparent, so the glow and gradient border set on the
            // modifier show through as the button's visible shape.
            val buttonColors = composer.call { ButtonDefaults.buttonColors(containerColor = transparent) }
            // The value 30f is repeated for the button shape, the glow and the border. Change all
            // three together so they describe the same outline.
            val buttonShape = UniformCutCornerShape(30.0f)
            // The glow uses a radius argument of 8f with AppColors.glow and AppColors.highlight
            // around the same cut-corner outline as the button.
            val glowModifier = app.shape.glowModifier(8f, UniformCutCornerShape(30.0f), AppColors.glow, AppColors.highlight)
            val borderBrush = Brush.verticalGradient(listOf(white.copy(alpha = 0.4f), transparent))
            // Modifiers apply in order: glow, then the 1 dp border, then the fixed size. The
            // border's gradient runs from 40 percent white at the top to transparent at the
            // bottom.
            val buttonModifier = glowModifier.border(1.dp, borderBrush, UniformCutCornerShape(30.0f)).height(32.dp).width(100.dp)
            // startReplaceGroup(251277601) and endReplaceGroup() bracket only the click-handler lookup.
            composer.startReplaceGroup(251277601)
            // The callback is copied into a local so that the same reference is both checked for
            // change and stored in the action.
            val callback = onSkinClick
            // `or` on Booleans does not short-circuit, so both composer.changed(callback) and
            // composer.changed(hero) run every time.
            val inputsChanged = composer.changed(callback) or composer.changed(hero)
            // This slot holds either the action stored in an earlier composition or Composer.Empty
            // on the first pass.
            var remembered = composer.rememberedValue()
            // A new ViewHeroAction(callback, hero) is built and stored when either input changed or
            // the stored value is Composer.Empty. Otherwise the earlier one is reused, so the click
            // keeps the hero it was built with until hero changes.
            if (inputsChanged || remembered == Composer.Empty) {
                // The action captures both the callback and the current hero, so a click reports
                // the hero that this composition saw.
                remembered = ViewHeroAction(callback, hero)
                composer.updateRememberedValue(remembered)
            }
            // The stored action is cast to a no-argument function before it is handed to Button as
            // onClick.
            val onClick = remembered as () -> Unit
            // Ending the group here keeps the remembered action in its own keyed slot group,
            // separate from the Button that follows.
            composer.endReplaceGroup()

            composer.call {
                // The button is the second child of the outer stats row, so SpaceBetween places it
                // at the row's end edge.
                Button(
                    onClick, buttonModifier, shape = buttonShape, colors = buttonColors, contentPadding = noPadding,
                    content = ScreenSlotContent.VIEW_BUTTON as @Composable RowScope.() -> Unit
                )
            }
            // Closes the outer stats row.
            composer.endNode()

            // Closes the content column.
            composer.endNode()

            // Closes the outer card box, the first layout opened.
            composer.endNode()
        }

        // Unit is returned on both paths, which matches what the runtime expects from a composable
        // lambda.
        return Unit
    }
}
