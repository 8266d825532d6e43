@file:OptIn(InternalComposeApi::class)

package app.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import com.jaltevia.gfx.R
import com.jaltevia.gfx.network.HeroResponse
import app.shape.UniformCutCornerShape as AngledShape
import app.shape.AppColors
import app.shape.AppTypography
import androidx.compose.ui.graphics.Shape as BackdropStyle

class HeroCard(
    @JvmField val palette: BackdropStyle,
    @JvmField val hero: HeroResponse,
    @JvmField val year: String,
    @JvmField val onSkinClick: aa.c_2,
    @JvmField val roleSelection: Int,
    @JvmField val laneSelection: Int,
    @JvmField val skinsSelection: Int
) : aa.e_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o0.r_2
        // When changed and 3 equals 2 and B() is true, S() runs and nothing below is emitted. Low
        // bits 0, 1 or 3 rebuild the whole card.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = a1.o_2.a
            val cardModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            val topStart = a1.d_2.a
            val boxMeasurePolicy = v.o_2.e(topStart, false)
            val boxKeyHash = o0.y_2.p(composer)
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxModifier = a1.a_2.c(cardModifier, composer)
            val nodeFactory = z1.i_2.b
            // Seven startReusableNode() calls open nested layouts here: card box, backdrop, column,
            // header, title, stats row, stats. Each is closed by an endNode() in reverse order, so
            // any added layout needs its own matching endNode().
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = z1.i_2.e
            o0.y_2.y(setMeasurePolicy, boxMeasurePolicy, composer)
            val setLocalMap = z1.i_2.d
            o0.y_2.y(setLocalMap, boxLocalMap, composer)
            val setCompositeKeyHash = z1.i_2.f
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                g5.a_2.s(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = z1.i_2.c
            o0.y_2.y(setModifier, boxModifier, composer)

            // Backdrop: first skin image under a vertical fade.
            val backdropModifier = r1.c_2.n(androidx.compose.foundation.layout.b_2.a.b(), palette)
            val backdropMeasurePolicy = v.o_2.e(topStart, false)
            val backdropKeyHash = o0.y_2.p(composer)
            val backdropLocalMap = composer.currentCompositionLocalMap
            val backdropMaterialized = a1.a_2.c(backdropModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, backdropMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, backdropLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != backdropKeyHash) {
                g5.a_2.s(backdropKeyHash, composer, backdropKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, backdropMaterialized, composer)
            val imageRequestBuilder = f6.h_2(composer.consume(a2.h1_2.b) as Context)
            // skins must hold at least one entry; an empty list throws IndexOutOfBoundsException
            // here.
            imageRequestBuilder.c = hero.skins[0].image
            imageRequestBuilder.d(R.drawable.landscape_placeholder)
            imageRequestBuilder.b()
            val imageRequest = imageRequestBuilder.a()
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            v5.n_2.c(imageRequest, null, ja.n_2.p(fillMaxSize, 0.35f), composer, 1573296, 4024)
            val transparent = h1.r_2.h
            val background = AppColors.background
            // The last stop is AppColors.background unmodified, so the fade ends on the page
            // colour that the SettingsContent glow also fades into.
            val fadeBrush = w7.d_2.r(
                arrayOf(
                    n9.k_2(0.0f, h1.r_2(transparent)),
                    n9.k_2(0.6f, h1.r_2(h1.r_2.b(0.7f, background))),
                    n9.k_2(1.0f, h1.r_2(background))
                )
            )
            v.o_2.a(androidx.compose.foundation.a_2.a(fillMaxSize, fadeBrush, null, 6), composer, 0)
            // Closes the backdrop opened above. The column that follows is a sibling of the
            // backdrop, not nested in it.
            composer.endNode()

            // contentSpacing is both the column's inset argument and the gap between stat items;
            // changing it moves both.
            val contentSpacing = 20f
            val columnModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.h(modifierCompanion, contentSpacing),
                1.0f
            )
            val verticalArrangement = v.j_2.c
            val horizontalAlignment = a1.d_2.m
            val columnMeasurePolicy = v.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val columnKeyHash = o0.y_2.p(composer)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = a1.a_2.c(columnModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, columnMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, columnLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                g5.a_2.s(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, columnMaterialized, composer)

            val centerVertically = a1.d_2.k
            val headerMeasurePolicy = v.m0_2.a(v.j_2.a, centerVertically, composer, 48)
            val headerKeyHash = o0.y_2.p(composer)
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerMaterialized = a1.a_2.c(modifierCompanion, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, headerMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, headerLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                g5.a_2.s(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, headerMaterialized, composer)
            val iconModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 64f)
            val circleShape = b0.e_2.a
            val accent = AppColors.accent
            l0.x0_2.a(
                iconModifier,
                circleShape,
                0L,
                0L,
                0.0f,
                q.o_2(2f, h1.o0_2(accent)),
                w0.j_2.d(-1463159437, heroPortrait(hero), composer),
                composer,
                12582918,
                60
            )

            v.c_2.b(androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f), composer)

            val titleMeasurePolicy = v.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val titleKeyHash = o0.y_2.p(composer)
            val titleLocalMap = composer.currentCompositionLocalMap
            val titleMaterialized = a1.a_2.c(modifierCompanion, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, titleMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, titleLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                g5.a_2.s(titleKeyHash, composer, titleKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, titleMaterialized, composer)

            val heroName = hero.heroInfo.name
            val white = h1.r_2.d
            val fontFamily = AppTypography.fontFamily
            l0.q1_2.b(
                heroName, null, white, w.l_2.f(14), o2.s_2.i, fontFamily, w.l_2.f(2),
                null, 0L, 0, false, 0, 0, null, composer, 14355840, 0, 130834
            )

            val yearText = g5.a_2.i("Year //  ", year)
            l0.q1_2.b(
                yearText, null, h1.n_2.d(0xFF8E8BAEL), w.l_2.f(8), o2.s_2.g, fontFamily, 0L,
                null, 0L, 0, false, 0, 0,
                k2.m0_2(0L, 0L, null, null, 0L, 0, 0L, k2.x_2(), 16252927),
                composer, 1772928, 0, 65426
            )

            // The first endNode() closes the title column; the second closes the header row.
            composer.endNode()
            composer.endNode()

            v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 24f), composer)

            val statsRowModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            val statsRowMeasurePolicy = v.m0_2.a(v.j_2.f, centerVertically, composer, 54)
            val statsRowKeyHash = o0.y_2.p(composer)
            val statsRowLocalMap = composer.currentCompositionLocalMap
            val statsRowMaterialized = a1.a_2.c(statsRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, statsRowMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, statsRowLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != statsRowKeyHash) {
                g5.a_2.s(statsRowKeyHash, composer, statsRowKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, statsRowMaterialized, composer)

            val statsMeasurePolicy = v.m0_2.a(v.j_2.g(contentSpacing), centerVertically, composer, 54)
            val statsKeyHash = o0.y_2.p(composer)
            val statsLocalMap = composer.currentCompositionLocalMap
            val statsMaterialized = a1.a_2.c(modifierCompanion, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(setMeasurePolicy, statsMeasurePolicy, composer)
            o0.y_2.y(setLocalMap, statsLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != statsKeyHash) {
                g5.a_2.s(statsKeyHash, composer, statsKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(setModifier, statsMaterialized, composer)

            // Each StatValueContent gets its own index (0, 1, 2) with the selection it shows, and
            // the key passed to w0.j_2.d differs per item.
            HeroStats.statItem("Role", null, w0.j_2.d(1640442461, StatValueContent(roleSelection, 0), composer), composer, 390)
            HeroStats.statItem("Lane", null, w0.j_2.d(1714314566, StatValueContent(laneSelection, 1), composer), composer, 390)
            HeroStats.statItem("Skins", null, w0.j_2.d(-1159862427, StatValueContent(skinsSelection, 2), composer), composer, 390)
            // Closes the inner stats row holding the three statItem calls.
            composer.endNode()

            val zero = 0f
            val noPadding = v.i0(zero, zero, zero, zero)
            val buttonColors = l0.d_2.a(transparent, composer)
            // The value 30f is repeated for the button shape, the glow and the border. Change all
            // three together so they describe the same outline.
            val buttonShape = AngledShape(30.0f)
            val glowModifier = app.shape.glowModifier(8f, AngledShape(30.0f), AppColors.glow, AppColors.highlight)
            val borderBrush = w7.d_2.q(
                o9.o_2.b0(
                    h1.r_2(h1.r_2.b(0.4f, white)),
                    h1.r_2(transparent)
                )
            )
            val buttonModifier = androidx.compose.foundation.layout.c_2.i(
                androidx.compose.foundation.layout.c_2.c(ca.a_2.p(glowModifier, 1f, borderBrush, AngledShape(30.0f)), 32f),
                100f
            )
            // startReplaceGroup(251277601) and endReplaceGroup() bracket only the click-handler lookup.
            composer.startReplaceGroup(251277601)
            val callback = onSkinClick
            // `or` on Booleans does not short-circuit, so both composer.f(callback) and
            // composer.h(hero) run every time.
            val inputsChanged = composer.changed(callback) or composer.changed(hero)
            var remembered = composer.rememberedValue()
            // A new ViewHeroAction(callback, hero) is built and stored when either input changed or
            // the stored value is o0.l_2.a. Otherwise the earlier one is reused, so the click
            // keeps the hero it was built with until hero changes.
            if (inputsChanged || remembered == o0.l_2.a) {
                remembered = ViewHeroAction(callback, hero)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as aa.a_2
            composer.endReplaceGroup()

            l0.i0.a(
                onClick,
                buttonModifier,
                false,
                buttonShape,
                buttonColors,
                null,
                noPadding,
                ScreenSlotContent.VIEW_BUTTON as @Composable RowScope.() -> Unit,
                composer,
                817889280,
                356
            )
            // Closes the outer stats row.
            composer.endNode()

            // Closes the content column.
            composer.endNode()

            // Closes the outer card box, the first layout opened.
            composer.endNode()
        }

        return n9.a0_2.a
    }
}
