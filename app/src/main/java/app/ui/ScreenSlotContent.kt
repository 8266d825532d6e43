package app.ui

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import o0.call
import brush.BrushKt
import callbacks.ContentFunction3
import com.jaltevia.gfx.R
import app.function.Alignment
import app.function.ComposedModifierKt
import app.function.ModifierCompanion
import graphics.Color
import graphics.ColorKt
import graphics.SolidBrush
import helpers.ComposeHelpers
import app.hero.HeroUiUtils
import layout.Arrangement
import layout.BoxKt
import layout.ButtonScope
import layout.RowMeasurePolicies
import layout.Spacer
import material.Icon
import material.Text
import node.ComposeUiNodeConstructors
import paths.PathBuilder
import resources.PainterResources
import runtime.Composer
import runtime.ComposerKt
import app.shape.AppColors
import app.shape.AppTypography
import text.FontStyle
import units.DimensionsKt
import vector.HorizontalLineTo
import vector.ImageVectorBuilder
import vector.RelativeMoveTo
import vector.VectorDefaults

/**
 * Composable bodies chosen by slot: empty list states and button contents.
 */
class ScreenSlotContent(@JvmField val slot: Int) : ContentFunction3 {
    /**
     * Renders the body picked by slot. The caller supplies the scope (p1), the Composer (p2) and
     * the change flags (p3). Empty-state slots 0, 4 and 5 take a lazy item scope, and button slots
     * 1, 2, 3 and 6 take a ButtonScope. The cast throws ClassCastException if the wrong scope is
     * passed for a slot.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val slot = this.slot

        // Each branch must close exactly as many node groups as it opens: one for the empty
        // states, two for the buttons, none for the spacer. An unbalanced count corrupts the
        // composer's group stack.
        when (slot) {
            0 -> {
                val modifier = p1 as LazyItemScope
                val composer = p2 as Composer
                var num = (p3 as Number).toInt()

                // Compose change flags: skip when nothing changed and the composer allows skipping
                if (num and 6 == 0) {
                    // The caller left the scope's bits (mask 6) unknown, so they are filled from
                    // the slot table: 4 means changed, 2 means unchanged.
                    num = num or if (composer.changed(modifier)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18 and the composer allows
                // skipping. Any changed or forced bit runs the full body.
                if (num and 19 != 18 || !composer.skipping) {
                    // The box fills whatever the lazy scope's helper returns for this scope.
                    // Changing the scope therefore changes the layout, which is why the scope is
                    // part of the skip check.
                    val modifier2 = with(modifier) { ModifierCompanion.empty.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash2 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val materialize2 = ComposedModifierKt.materialize(modifier2, composer)
                    val constructor2 = ComposeUiNodeConstructors.nodeFactory
                    // While inserting, a new layout node is created. On recomposition the existing
                    // node is reused, so the setters below only update it.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap2, composer)
                    val setCompositeKeyHash2 = ComposeUiNodeConstructors.setKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered one. This avoids a redundant node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash2)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize2, composer)
                    // Empty-favorites message with its drawable. The integer argument is passed
                    // through unchanged.
                    composer.call { EmptyListMessage(R.drawable.favorite, c_2.c, "You haven't added any favorite skins.") }
                    // Closes the node opened by startNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val modifier = p1 as ButtonScope
                val composer = p2 as Composer
                val num = (p3 as Number).toInt()
                // Button slots never query composer.changed. The skip check relies only on the
                // flags from the caller, and the ButtonScope itself is not read.
                if (num and 17 != 16 || !composer.skipping) {
                    val modifier3 = ModifierCompanion.empty
                    val rememberBoxMeasurePolicy2 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash3 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    // Outer box background is the highlight color at 20% alpha, drawn in the
                    // shared background shape.
                    val modifier4 = androidx.compose.foundation.a_2.b(c_2.c, Color.withAlpha(0.2f, AppColors.highlight), ColorKt.backgroundShape)
                    val materialize4 = ComposedModifierKt.materialize(modifier4, composer)
                    val constructor3 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy2, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap3, composer)
                    val setCompositeKeyHash3 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash3)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize4, composer)
                    // A row nested inside the box holds the icon, spacer and label. It reuses the
                    // same node factory for its own node.
                    val rowMeasurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.horizontal, Alignment.rowAlignment, composer, 48)
                    val currentCompositeKeyHash4 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                    val materialize5 = ComposedModifierKt.materialize(modifier3, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor3)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rowMeasurePolicy, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap4, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash4) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash4, composer, currentCompositeKeyHash4, setCompositeKeyHash3)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize5, composer)
                    // The icon is built on the first use and reused by every later composition
                    // through HeroUiUtils.deleteIcon.
                    var icon3 = HeroUiUtils.deleteIcon
                    // Build the outlined delete icon once and cache it
                    if (icon3 == null) {
                        val builder = ImageVectorBuilder("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.defaultFillType
                        val fill = SolidBrush(Color.defaultFill)
                        // Some commands go through the builder and others are appended straight to
                        // its node list. Both land in the same list in call order, so their
                        // sequence is the path.
                        val path = PathBuilder(18)
                        val nodes = path.nodes as ArrayList<Any>
                        // First subpath traces the 8..16 by 9..19 rectangle: (16,9) down to
                        // (16,19), left to (8,19), up to (8,9), then back to (16,9).
                        path.moveTo(16.0f, 9.0f)
                        path.verticalLineToRelative(10.0f)
                        nodes.add(HorizontalLineTo(8.0f))
                        path.verticalLineTo(9.0f)
                        path.horizontalLineToRelative(8.0f)
                        // From (16,9) a relative move of (-1.5,-6) lands at (14.5,3), the top edge
                        // of the lid handle. The lid bar then spans x 5..19 and y 4..6.
                        nodes.add(RelativeMoveTo(-1.5f, -6.0f))
                        path.horizontalLineToRelative(-5.0f)
                        path.lineToRelative(-1.0f, 1.0f)
                        nodes.add(HorizontalLineTo(5.0f))
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineTo(4.0f)
                        path.horizontalLineToRelative(-3.5f)
                        path.lineToRelative(-1.0f, -1.0f)
                        path.close()
                        // Second subpath is the can outline from x 6 to 18 and y 7 to 21, with
                        // 2-unit rounded corners at the bottom: (6,19) curves to (8,21), and
                        // (16,21) curves to (18,19).
                        path.moveTo(18.0f, 7.0f)
                        nodes.add(HorizontalLineTo(6.0f))
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineTo(7.0f)
                        path.close()
                        // Both subpaths go into a single path with one fill, in a 24 by 24
                        // viewport.
                        ImageVectorBuilder.addPath(builder, nodes, fill)
                        icon3 = builder.build()
                        // Reassigning the shared field is what lets the null check above skip the
                        // rebuild next time.
                        HeroUiUtils.deleteIcon = icon3
                    }
                    val modifierF3 = c_2.f(modifier3, 16)
                    val composeColor = Color.foreground
                    // Icon and label share Color.foreground so the two always match.
                    Icon.imageVectorIcon(icon3, modifierF3, composeColor, composer, 3504, 0)
                    Spacer.spacer(c_2.i(modifier3, 4), composer)
                    Text.text("Remove", null, composeColor, DimensionsKt.sp(8), FontStyle.buttonLabel, AppTypography.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1772934, 0, 130962)
                    // Two endNode calls are needed here. The first closes the row node and the
                    // second closes the box node, in reverse order of opening.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val modifier = p1 as ButtonScope
                val composer = p2 as Composer
                val num = (p3 as Number).toInt()
                if (num and 17 != 16 || !composer.skipping) {
                    val modifier5 = ModifierCompanion.empty
                    val rememberBoxMeasurePolicy3 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash5 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
                    val modifier6 = c_2.c
                    // Horizontal two-stop gradient from gradientStart to gradientEnd, used as the
                    // box background for the Inject and VIEW buttons.
                    val colors = listOf(Color(AppColors.gradientStart), Color(AppColors.gradientEnd))
                    val gradient = BrushKt.brushWithOffset(colors, 0f, 0f, 14)
                    val instance = null
                    val modifier7 = androidx.compose.foundation.a_2.a(modifier6, gradient, instance, 6)
                    val materialize7 = ComposedModifierKt.materialize(modifier7, composer)
                    val constructor4 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor4)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy3, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap5, composer)
                    val setCompositeKeyHash4 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash5) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash5, composer, currentCompositeKeyHash5, setCompositeKeyHash4)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize7, composer)
                    val rowMeasurePolicy2 = RowMeasurePolicies.rowMeasurePolicy(Arrangement.horizontal, Alignment.rowAlignment, composer, 48)
                    val currentCompositeKeyHash6 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
                    val materialize8 = ComposedModifierKt.materialize(modifier5, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor4)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rowMeasurePolicy2, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap6, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash6) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash6, composer, currentCompositeKeyHash6, setCompositeKeyHash4)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize8, composer)
                    // Inject and VIEW use the same play-arrow icon and differ only in the label
                    // text.
                    val icon4 = Icons.Outlined.PlayArrow
                    val modifierF4 = c_2.f(modifier5, 16)
                    val composeColor2 = Color.foreground
                    Icon.imageVectorIcon(icon4, modifierF4, composeColor2, composer, 3504, 0)
                    Spacer.spacer(c_2.i(modifier5, 4), composer)
                    Text.text("Inject", null, composeColor2, DimensionsKt.sp(8), FontStyle.buttonLabel, AppTypography.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1772934, 0, 130962)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val modifier = p1 as ButtonScope
                val composer = p2 as Composer
                val num = (p3 as Number).toInt()
                if (num and 17 != 16 || !composer.skipping) {
                    val modifier10 = ModifierCompanion.empty
                    val rememberBoxMeasurePolicy7 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash11 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap11 = composer.currentCompositionLocalMap
                    val modifier11 = c_2.c
                    val propList4 = listOf(Color(AppColors.gradientStart), Color(AppColors.gradientEnd))
                    val propBrush4 = BrushKt.brushWithOffset(propList4, 0f, 0f, 14)
                    val modifier17 = null
                    val modifierA4 = androidx.compose.foundation.a_2.a(modifier11, propBrush4, modifier17, 6)
                    val materialize15 = ComposedModifierKt.materialize(modifierA4, composer)
                    val constructor9 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor9)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy7, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap11, composer)
                    val setCompositeKeyHash9 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash11) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash11, composer, currentCompositeKeyHash11, setCompositeKeyHash9)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize15, composer)
                    val rowMeasurePolicy7 = RowMeasurePolicies.rowMeasurePolicy(Arrangement.horizontal, Alignment.rowAlignment, composer, 48)
                    val currentCompositeKeyHash12 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap12 = composer.currentCompositionLocalMap
                    val materialize16 = ComposedModifierKt.materialize(modifier10, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor9)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rowMeasurePolicy7, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap12, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash12) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash12, composer, currentCompositeKeyHash12, setCompositeKeyHash9)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize16, composer)
                    val icon9 = Icons.Outlined.PlayArrow
                    val modifierF9 = c_2.f(modifier10, 16)
                    val composeColor7 = Color.foreground
                    Icon.imageVectorIcon(icon9, modifierF9, composeColor7, composer, 3504, 0)
                    Spacer.spacer(c_2.i(modifier10, 4), composer)
                    // This label is upper case, unlike the other button labels.
                    Text.text("VIEW", null, composeColor7, DimensionsKt.sp(8), FontStyle.buttonLabel, AppTypography.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1772934, 0, 130962)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val modifier = p1 as LazyItemScope
                val composer = p2 as Composer
                var num = (p3 as Number).toInt()

                if (num and 6 == 0) {
                    num = num or if (composer.changed(modifier)) 4 else 2
                }
                if (num and 19 != 18 || !composer.skipping) {
                    val modifier12 = with(modifier) { ModifierCompanion.empty.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy8 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash13 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap13 = composer.currentCompositionLocalMap
                    val materialize17 = ComposedModifierKt.materialize(modifier12, composer)
                    val constructor10 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor10)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy8, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap13, composer)
                    val setCompositeKeyHash10 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash13) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash13, composer, currentCompositeKeyHash13, setCompositeKeyHash10)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize17, composer)
                    // Empty-history message. Its layout matches slot 0, with only the drawable and
                    // text changed.
                    composer.call { EmptyListMessage(R.drawable.history_icon, c_2.c, "You haven't injected anything yet.") }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val modifier = p1 as LazyItemScope
                val composer = p2 as Composer
                var num = (p3 as Number).toInt()

                if (num and 6 == 0) {
                    num = num or if (composer.changed(modifier)) 4 else 2
                }
                if (num and 19 != 18 || !composer.skipping) {
                    val modifier13 = with(modifier) { ModifierCompanion.empty.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy9 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash14 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap14 = composer.currentCompositionLocalMap
                    val materialize18 = ComposedModifierKt.materialize(modifier13, composer)
                    val constructor11 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor11)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy9, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap14, composer)
                    val setCompositeKeyHash11 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash14) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash14, composer, currentCompositeKeyHash14, setCompositeKeyHash11)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize18, composer)
                    composer.call { EmptyListMessage(R.drawable.favorite, c_2.c, "You haven't injected anything yet.") }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val modifier = p1 as ButtonScope
                val composer = p2 as Composer
                val num = (p3 as Number).toInt()
                if (num and 17 != 16 || !composer.skipping) {
                    val modifier14 = ModifierCompanion.empty
                    val rememberBoxMeasurePolicy10 = BoxKt.rememberBoxMeasurePolicy(Alignment.boxAlignment, false)
                    val currentCompositeKeyHash15 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap15 = composer.currentCompositionLocalMap
                    val modifier15 = androidx.compose.foundation.a_2.b(c_2.c, Color.withAlpha(0.2f, AppColors.highlight), ColorKt.backgroundShape)
                    val materialize20 = ComposedModifierKt.materialize(modifier15, composer)
                    val constructor12 = ComposeUiNodeConstructors.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor12)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rememberBoxMeasurePolicy10, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap15, composer)
                    val setCompositeKeyHash12 = ComposeUiNodeConstructors.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash15) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash15, composer, currentCompositeKeyHash15, setCompositeKeyHash12)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize20, composer)
                    val rowMeasurePolicy8 = RowMeasurePolicies.rowMeasurePolicy(Arrangement.horizontal, Alignment.rowAlignment, composer, 48)
                    val currentCompositeKeyHash16 = ComposerKt.currentCompositeKeyHash(composer)
                    val currentCompositionLocalMap16 = composer.currentCompositionLocalMap
                    val materialize21 = ComposedModifierKt.materialize(modifier14, composer)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor12)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setMeasurePolicy, rowMeasurePolicy8, composer)
                    ComposerKt.setNode(ComposeUiNodeConstructors.setLocalMap, currentCompositionLocalMap16, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash16) {
                        ComposeHelpers.updateKeyHash(currentCompositeKeyHash16, composer, currentCompositeKeyHash16, setCompositeKeyHash12)
                    }
                    ComposerKt.setNode(ComposeUiNodeConstructors.setModifier, materialize21, composer)
                    // The Restore icon comes from a drawable resource rather than a built vector.
                    // It is drawn with painterIcon and tinted with the label color.
                    val icon5 = PainterResources.painterResource(R.drawable.restore, composer, 0)
                    val modifierF5 = c_2.f(modifier14, 16)
                    val composeColor3 = Color.foreground
                    Icon.painterIcon(icon5, null, modifierF5, composeColor3, composer, 3504, 0)
                    Spacer.spacer(c_2.i(modifier14, 4), composer)
                    Text.text("Restore", null, composeColor3, DimensionsKt.sp(8), FontStyle.buttonLabel, AppTypography.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1772934, 0, 130962)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Handles slot 7 and any other unlisted slot value. It emits a fixed-size spacer
                // and reads nothing from the scope.
                val modifier = p1 as LazyItemScope
                val composer = p2 as Composer
                val num = (p3 as Number).toInt()
                if (num and 17 != 16 || !composer.skipping) {
                    // No node group is opened here, so no endNode follows.
                    Spacer.spacer(c_2.c(ModifierCompanion.empty, 32), composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances, one per slot. The objects are reused, so callers need not allocate a new
     * one per composition.
     */
    companion object {
        @JvmField
        val EMPTY_FAVORITES: ScreenSlotContent = ScreenSlotContent(slot = 0)
        @JvmField
        val DELETE_BUTTON: ScreenSlotContent = ScreenSlotContent(slot = 1)
        @JvmField
        val INJECT_BUTTON: ScreenSlotContent = ScreenSlotContent(slot = 2)
        @JvmField
        val VIEW_BUTTON: ScreenSlotContent = ScreenSlotContent(slot = 3)
        @JvmField
        val EMPTY_HISTORY: ScreenSlotContent = ScreenSlotContent(slot = 4)
        @JvmField
        val EMPTY_INJECTED: ScreenSlotContent = ScreenSlotContent(slot = 5)
        @JvmField
        val RESTORE_BUTTON: ScreenSlotContent = ScreenSlotContent(slot = 6)
        /**
         * Slot 7 has no case of its own and falls through to the else branch.
         */
        @JvmField
        val SPACER: ScreenSlotContent = ScreenSlotContent(slot = 7)
    }
}
