package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import o0.call
import widgets.SectionTitle
import widgets.ShapeKt
import com.jaltevia.gfx.R
import app.shape.AppColors
import app.shape.AppTypography

class SettingsContent(
    @JvmField val modifier: a1.r_2,
    @JvmField val safMode: Boolean,
    @JvmField val safChecked: Boolean,
    @JvmField val onSafChange: aa.c_2,
    @JvmField val optimizeChecked: Boolean,
    @JvmField val onOptimizeChange: aa.c_2
) : aa.f_2 {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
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
            // maxWidth becomes the high 32 bits of the packed Long passed below, and 0f supplies
            // the low 32 bits. For maxWidth = 1080f, the high word is 1080f's raw float bits and
            // the low word is 0.
            val maxWidth = boxScope.constraints.maxWidth.toFloat()
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            // Radial glow centred at (maxWidth, 0), fading into the background colour.
            val shimmerBrush = w7.d_2.p(
                o9.o_2.b0(
                    h1.r_2(h1.r_2.b(0.3f, AppColors.accent)),
                    h1.r_2(AppColors.background)
                ),
                (maxWidth.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL),
                1500.0f,
                8
            )
            v.o_2.a(
                androidx.compose.foundation.a_2.a(fillMaxSize, shimmerBrush, null, 6),
                composer,
                0
            )
            val columnMeasurePolicy = v.t_2.a(v.j_2.c, a1.d_2.m, composer, 0)
            val currentCompositeKeyHash = o0.y_2.p(composer)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = a1.a_2.c(modifier, composer)
            val nodeFactory = z1.i_2.b
            // Pairs with the final endNode() in this branch; every element emitted below sits
            // between the two calls.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0.y_2.y(z1.i_2.e, columnMeasurePolicy, composer)
            o0.y_2.y(z1.i_2.d, localMap, composer)
            val setCompositeKeyHash = z1.i_2.f
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                g5.a_2.s(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            o0.y_2.y(z1.i_2.c, materializedModifier, composer)
            l0.q1_2.b(
                "Settings", null, h1.r_2.b(0.8f, h1.r_2.d), w.l_2.f(16), o2.s_2.i, AppTypography.fontFamily, w.l_2.f(2),
                null, 0L, 0, false, 0, 0, null, composer, 14355846, 0, 130834
            )
            // sectionGap follows both the header and the SAF card, so both sections start the same
            // distance apart.
            val sectionGap = 32f
            val modifierCompanion = a1.o_2.a
            v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, sectionGap), composer)
            // startReplaceGroup(-647667864) and endReplaceGroup() bracket the safMode block and run
            // whether or not it does; keep both outside the if.
            composer.startReplaceGroup(-647667864)
            // The SAF section is emitted only when safMode is true; the Injection Process section
            // below is always emitted.
            if (safMode) {
                composer.call { SectionTitle("System Access Mode") }
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 16f), composer)
                val cardModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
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
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, sectionGap), composer)
            }
            composer.endReplaceGroup()

            composer.call { SectionTitle("Injection Process") }
            v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 16f), composer)
            val cardModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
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
        return n9.a0_2.a
    }
}
