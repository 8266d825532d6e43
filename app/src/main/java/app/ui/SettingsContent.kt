/*
 * Draws a settings screen inside a BoxWithConstraints scope: a full-size box painted with a radial
 * accent glow placed from the scope's maximum width, then a column with a header, an optional
 * System Access Mode section and an Injection Process section. The toggles' checked states and
 * change callbacks come in through the constructor and go straight to ShapeKt.LabelItem, so the
 * class keeps no state of its own. The column node is opened, given its measure policy, locals,
 * key hash and modifier, filled with children and then closed, and its contents change only when
 * safMode is set.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.LayoutNodes
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import app.compose.call
import widgets.SectionTitle
import widgets.ShapeKt
import com.jaltevia.gfx.R
import app.shape.AppColors
import app.shape.AppTypography

class SettingsContent(
    @JvmField val modifier: Modifier,
    @JvmField val safMode: Boolean,
    @JvmField val safChecked: Boolean,
    @JvmField val onSafChange: (Nothing) -> Unit,
    @JvmField val optimizeChecked: Boolean,
    @JvmField val onOptimizeChange: (Nothing) -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
        // dirty starts from the caller's bits and only gains the boxScope result below, which
        // decides whether this call may skip.
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        // Only when the caller left bits 1–2 (mask 6) of changed clear is boxScope checked here:
        // composer.changed(boxScope) true adds 4, false adds 2.
        if ((changed and 6) == 0) dirty = dirty or (if (composer.changed(boxScope)) 4 else 2)
        // Mask 19 keeps bits 0, 1 and 4. With changed = 16 and changed(boxScope) false, dirty = 18
        // and this branch runs when skipping is true. With it true, dirty = 20, 20 and 19 = 16,
        // and the else branch always runs.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Constraints are in pixels, so the glow centre (maxWidth, 0) is the top-right corner;
            // with maxWidth 1080 the centre is (1080, 0) and the 1500f radius reaches past the
            // left edge.
            val maxWidth = boxScope.constraints.maxWidth.toFloat()
            val fillMaxSize = Modifier.fillMaxSize()
            // Radial glow centred at (maxWidth, 0), fading into the background colour.
            val shimmerBrush = Brush.radialGradient(
                listOf(AppColors.accent.copy(alpha = 0.3f), AppColors.background),
                Offset(maxWidth, 0.0f),
                1500.0f
            )
            // The background box uses fillMaxSize rather than the constructor's modifier, which
            // goes only to the column node set up below.
            composer.call { Box(fillMaxSize.background(shimmerBrush)) }
            // Arrangement.Top with Alignment.Start stacks the column's children downward from the
            // start edge.
            val columnMeasurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // The constructor's modifier is resolved against this composer before it is set on the
            // node at 246.
            val materializedModifier = composer.materialize(modifier)
            val nodeFactory = LayoutNodes.Constructor
            // Pairs with the final endNode() in this branch; every element emitted below sits
            // between the two calls.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            LayoutNodes.set(LayoutNodes.SetMeasurePolicy, columnMeasurePolicy, composer)
            LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, localMap, composer)
            val setCompositeKeyHash = LayoutNodes.SetCompositeKeyHash
            // The key hash is stored and applied only on first insertion or when it differs from
            // the remembered value, so a recomposition with an unchanged hash skips both calls.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }
            LayoutNodes.set(LayoutNodes.SetModifier, materializedModifier, composer)
            composer.call {
                Text(
                    "Settings", color = Color.White.copy(alpha = 0.8f), fontSize = 16.sp, fontWeight = FontWeight.Black,
                    fontFamily = AppTypography.fontFamily, letterSpacing = 2.sp
                )
            }
            // 32f becomes 32.dp at each use; it spaces the header from what follows and closes the
            // SAF section, while titles sit 16.dp above their cards.
            val sectionGap = 32f
            composer.call { Spacer(Modifier.height(sectionGap.dp)) }
            // startReplaceGroup(-647667864) and endReplaceGroup() bracket the safMode block and run
            // whether or not it does; keep both outside the if.
            composer.startReplaceGroup(-647667864)
            // With safMode false the SAF title, card and trailing gap are all left out, and
            // Injection Process follows the header's spacer directly.
            if (safMode) {
                composer.call { SectionTitle("System Access Mode") }
                composer.call { Spacer(Modifier.height(16.dp)) }
                val cardModifier = Modifier.fillMaxWidth()
                // onSafChange is never called here; it is only forwarded with safChecked, and
                // likewise onOptimizeChange with optimizeChecked below.
                ShapeKt.LabelItem(
                    safChecked,
                    onSafChange,
                    "SAF Method",
                    "When enabled, the app will use SAF instead of Shizuku to access game folders. Recommended for users who cannot run Shizuku.",
                    R.drawable.game,
                    cardModifier,
                    composer,
                    200064
                )
                composer.call { Spacer(Modifier.height(sectionGap.dp)) }
            }
            composer.endReplaceGroup()

            // This section is drawn whatever the value of safMode.
            composer.call { SectionTitle("Injection Process") }
            composer.call { Spacer(Modifier.height(16.dp)) }
            val cardModifier = Modifier.fillMaxWidth()
            ShapeKt.LabelItem(
                optimizeChecked,
                onOptimizeChange,
                "Optimize Injection",
                "This feature ensures your skins stay consistent on every inject, preventing background blending between skins and fixing incorrect skill icons when switching skins.",
                R.drawable.restore_all,
                cardModifier,
                composer,
                200064
            )

            composer.endNode()
        }
        // Both the skipping branch and the drawing branch end here with Unit.
        return Unit
    }
}
