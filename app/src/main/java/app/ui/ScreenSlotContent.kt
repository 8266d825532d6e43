/*
 * Draws one of several small Compose bodies picked by an integer slot: full-size empty-list
 * messages for lazy lists, tinted or gradient buttons with an icon and a label, and a fixed-height
 * spacer. Each branch casts the three untyped arguments to a scope, the Composer and change flags,
 * and then uses the flags and Composer.skipping to decide whether to emit or skip. When it emits,
 * it builds layout nodes by hand through LayoutNodes and opens and closes them in strict pairs,
 * with button branches nesting a row inside a box. The companion holds one shared instance per
 * slot.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.LayoutNodes
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import app.compose.call
import com.jaltevia.gfx.R
import app.hero.HeroUiUtils
import app.shape.AppColors
import app.shape.AppTypography

/**
 * Composable bodies chosen by slot: empty list states and button contents.
 */
class ScreenSlotContent(@JvmField val slot: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Renders the body picked by slot. The caller supplies the scope (p1), the Composer (p2) and
     * the change flags (p3). Empty-state slots 0, 4 and 5 take a lazy item scope, and button slots
     * 1, 2, 3 and 6 take a RowScope. The cast throws ClassCastException if the wrong scope is
     * passed for a slot.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val slot = this.slot

        // Slots 0 to 6 each have a branch; slot 7, used by SPACER, and any other value fall to the
        // else branch.
        when (slot) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()

                // Compose change flags: skip when nothing changed and the composer allows skipping
                if (changed and 6 == 0) {
                    // When the caller left bits 6 clear, the Composer decides whether the scope
                    // changed: 4 means changed, 2 means unchanged.
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // With changed 0 and an unchanged scope, changed becomes 2, and 2 and 19 is 2, not
                // 18, so the body is emitted. Skipping needs the caller to set bit 16 as well,
                // with bit 1 clear.
                if (changed and 19 != 18 || !composer.skipping) {
                    // fillParentMaxSize is a LazyItemScope member, so the with block gives access
                    // to it, and the message box fills the list's parent size instead of wrapping
                    // its content.
                    val modifier2 = with(scope) { Modifier.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // These three values are captured before the node opens and are handed to it
                    // by the setters that follow.
                    val currentCompositeKeyHash2 = composer.compoundKeyHash
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val materialize2 = composer.materialize(modifier2)
                    // A new layout node is created only while inserting; on recomposition useNode
                    // takes the existing node, so its state carries over.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap2, composer)
                    // The key hash sits in a remembered slot and is written to the node only when
                    // the node is new or the hash differs, so an unchanged hash costs no setter
                    // call.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                        composer.updateRememberedValue(currentCompositeKeyHash2)
                        composer.apply(currentCompositeKeyHash2, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize2, composer)
                    // The message is the box's only child; slot 5 uses the same favorite drawable.
                    composer.call { EmptyListMessage(R.drawable.favorite, Modifier.fillMaxSize(), "You haven't added any favorite skins.") }
                    // Closes the box opened above; every startNode on a path needs one matching
                    // endNode there, or the node tree goes out of step with the slot table.
                    composer.endNode()
                } else {
                    // Skipping leaves the box emitted on the last pass as it was.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Button slots never query composer.changed. The skip check relies only on the
                // flags from the caller, and the RowScope itself is not read.
                if (changed and 17 != 16 || !composer.skipping) {
                    // Each button is a box that fills the space the caller gives it. The box
                    // carries the background and the row inside it carries the content.
                    val rememberBoxMeasurePolicy2 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash3 = composer.compoundKeyHash
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    // The background is the highlight colour at 20% alpha with square corners.
                    val modifier4 = Modifier.fillMaxSize().background(AppColors.highlight.copy(alpha = 0.2f), RectangleShape)
                    val materialize4 = composer.materialize(modifier4)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy2, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap3, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                        composer.updateRememberedValue(currentCompositeKeyHash3)
                        composer.apply(currentCompositeKeyHash3, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize4, composer)
                    // A row nested inside the box holds the icon, spacer and label.
                    val rowMeasurePolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val currentCompositeKeyHash4 = composer.compoundKeyHash
                    val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
                    // The inner row gets a plain Modifier, so it wraps its content and sits at the
                    // box's top start.
                    val materialize5 = composer.materialize(Modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rowMeasurePolicy, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap4, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash4) {
                        composer.updateRememberedValue(currentCompositeKeyHash4)
                        composer.apply(currentCompositeKeyHash4, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize5, composer)
                    // Reads the cached vector; it stays null until the block below stores one.
                    var icon3 = HeroUiUtils.deleteIcon
                    // Build the outlined delete icon once and cache it
                    if (icon3 == null) {
                        // 24 dp by 24 dp on a 24 by 24 viewport, so one path unit equals one dp.
                        val builder = ImageVector.Builder("Outlined.Delete", 24.dp, 24.dp, 24.0f, 24.0f)
                        val fillType = DefaultFillType
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        // The cast gives write access to the builder's own node list. The direct
                        // add calls below therefore land in sequence between the builder calls,
                        // and moving them would change the drawn outline.
                        val nodes = path.nodes as ArrayList<PathNode>
                        path.moveTo(16.0f, 9.0f)
                        path.verticalLineToRelative(10.0f)
                        nodes.add(PathNode.HorizontalTo(8.0f))
                        path.verticalLineTo(9.0f)
                        path.horizontalLineToRelative(8.0f)
                        nodes.add(PathNode.RelativeMoveTo(-1.5f, -6.0f))
                        path.horizontalLineToRelative(-5.0f)
                        path.lineToRelative(-1.0f, 1.0f)
                        nodes.add(PathNode.HorizontalTo(5.0f))
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineTo(4.0f)
                        path.horizontalLineToRelative(-3.5f)
                        path.lineToRelative(-1.0f, -1.0f)
                        // The first subpath ends here; the second starts at the moveTo below and
                        // is closed at the end.
                        path.close()
                        path.moveTo(18.0f, 7.0f)
                        nodes.add(PathNode.HorizontalTo(6.0f))
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineTo(7.0f)
                        path.close()
                        // Both subpaths go into one path filled solid black with the default fill
                        // type; Icon then applies its own tint.
                        builder.addPath(nodes, fillType, fill = fill)
                        icon3 = builder.build()
                        // Storing the vector lets later compositions skip the path building.
                        HeroUiUtils.deleteIcon = icon3
                    }
                    val modifierF3 = Modifier.size(16.dp)
                    // The icon is 16 dp and white, with a 4 dp gap before the label.
                    composer.call { Icon(icon3, null, modifierF3, Color.White) }
                    composer.call { Spacer(Modifier.width(4.dp)) }
                    composer.call {
                        // The label uses 8 sp black-weight text in the app font family. Slots 2, 3
                        // and 6 use the same styling with other words.
                        Text("Remove", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
                    }
                    // Two endNode calls are needed here. The first closes the row node and the
                    // second closes the box node, in reverse order of opening.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same flag test and trace as slot 1.
                if (changed and 17 != 16 || !composer.skipping) {
                    val rememberBoxMeasurePolicy3 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash5 = composer.compoundKeyHash
                    val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
                    val colors = listOf(AppColors.gradientStart, AppColors.gradientEnd)
                    // The background is a horizontal gradient from gradientStart to gradientEnd
                    // across the box width.
                    val gradient = Brush.horizontalGradient(colors)
                    val modifier7 = Modifier.fillMaxSize().background(gradient)
                    val materialize7 = composer.materialize(modifier7)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy3, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap5, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash5) {
                        composer.updateRememberedValue(currentCompositeKeyHash5)
                        composer.apply(currentCompositeKeyHash5, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize7, composer)
                    // Row children are placed from the start and centred vertically.
                    val rowMeasurePolicy2 = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val currentCompositeKeyHash6 = composer.compoundKeyHash
                    val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
                    val materialize8 = composer.materialize(Modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rowMeasurePolicy2, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap6, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash6) {
                        composer.updateRememberedValue(currentCompositeKeyHash6)
                        composer.apply(currentCompositeKeyHash6, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize8, composer)
                    // The play icon comes from the Material icons set, so this branch needs no
                    // path building or cache.
                    val icon4 = Icons.Outlined.PlayArrow
                    val modifierF4 = Modifier.size(16.dp)
                    composer.call { Icon(icon4, null, modifierF4, Color.White) }
                    composer.call { Spacer(Modifier.width(4.dp)) }
                    composer.call {
                        Text("Inject", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
                    }
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same box, gradient, row and icon as slot 2; only the label text differs. Because
                // of that, a style change made to one button does not reach the other.
                if (changed and 17 != 16 || !composer.skipping) {
                    val rememberBoxMeasurePolicy7 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash11 = composer.compoundKeyHash
                    val currentCompositionLocalMap11 = composer.currentCompositionLocalMap
                    val propList4 = listOf(AppColors.gradientStart, AppColors.gradientEnd)
                    val propBrush4 = Brush.horizontalGradient(propList4)
                    val modifierA4 = Modifier.fillMaxSize().background(propBrush4)
                    val materialize15 = composer.materialize(modifierA4)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy7, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap11, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash11) {
                        composer.updateRememberedValue(currentCompositeKeyHash11)
                        composer.apply(currentCompositeKeyHash11, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize15, composer)
                    val rowMeasurePolicy7 = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val currentCompositeKeyHash12 = composer.compoundKeyHash
                    val currentCompositionLocalMap12 = composer.currentCompositionLocalMap
                    val materialize16 = composer.materialize(Modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rowMeasurePolicy7, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap12, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash12) {
                        composer.updateRememberedValue(currentCompositeKeyHash12)
                        composer.apply(currentCompositeKeyHash12, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize16, composer)
                    val icon9 = Icons.Outlined.PlayArrow
                    val modifierF9 = Modifier.size(16.dp)
                    composer.call { Icon(icon9, null, modifierF9, Color.White) }
                    composer.call { Spacer(Modifier.width(4.dp)) }
                    composer.call {
                        Text("VIEW", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
                    }
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()

                // Same scope change test and flag trace as slot 0.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (changed and 19 != 18 || !composer.skipping) {
                    val modifier12 = with(scope) { Modifier.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy8 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash13 = composer.compoundKeyHash
                    val currentCompositionLocalMap13 = composer.currentCompositionLocalMap
                    val materialize17 = composer.materialize(modifier12)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy8, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap13, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash13) {
                        composer.updateRememberedValue(currentCompositeKeyHash13)
                        composer.apply(currentCompositeKeyHash13, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize17, composer)
                    // Shows the history drawable with the injected-nothing message.
                    composer.call { EmptyListMessage(R.drawable.history_icon, Modifier.fillMaxSize(), "You haven't injected anything yet.") }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()

                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The skip test is the same as in slots 0 and 4.
                if (changed and 19 != 18 || !composer.skipping) {
                    val modifier13 = with(scope) { Modifier.fillParentMaxSize() }
                    val rememberBoxMeasurePolicy9 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash14 = composer.compoundKeyHash
                    val currentCompositionLocalMap14 = composer.currentCompositionLocalMap
                    val materialize18 = composer.materialize(modifier13)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy9, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap14, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash14) {
                        composer.updateRememberedValue(currentCompositeKeyHash14)
                        composer.apply(currentCompositeKeyHash14, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize18, composer)
                    // Same message text as slot 4 but with the favorite drawable.
                    composer.call { EmptyListMessage(R.drawable.favorite, Modifier.fillMaxSize(), "You haven't injected anything yet.") }
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same flag test as the other button slots.
                if (changed and 17 != 16 || !composer.skipping) {
                    val rememberBoxMeasurePolicy10 = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash15 = composer.compoundKeyHash
                    val currentCompositionLocalMap15 = composer.currentCompositionLocalMap
                    // Same highlight background as the delete button in slot 1.
                    val modifier15 = Modifier.fillMaxSize().background(AppColors.highlight.copy(alpha = 0.2f), RectangleShape)
                    val materialize20 = composer.materialize(modifier15)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rememberBoxMeasurePolicy10, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap15, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash15) {
                        composer.updateRememberedValue(currentCompositeKeyHash15)
                        composer.apply(currentCompositeKeyHash15, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize20, composer)
                    // The row is built as in slot 1: start arrangement, vertical centring, plain
                    // modifier.
                    val rowMeasurePolicy8 = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val currentCompositeKeyHash16 = composer.compoundKeyHash
                    val currentCompositionLocalMap16 = composer.currentCompositionLocalMap
                    val materialize21 = composer.materialize(Modifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.Constructor)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(LayoutNodes.SetMeasurePolicy, rowMeasurePolicy8, composer)
                    LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, currentCompositionLocalMap16, composer)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash16) {
                        composer.updateRememberedValue(currentCompositeKeyHash16)
                        composer.apply(currentCompositeKeyHash16, LayoutNodes.SetCompositeKeyHash)
                    }
                    LayoutNodes.set(LayoutNodes.SetModifier, materialize21, composer)
                    // The Restore icon comes from a drawable resource rather than a built vector.
                    // It is tinted with the label colour.
                    val icon5 = composer.call { painterResource(R.drawable.restore) }
                    val modifierF5 = Modifier.size(16.dp)
                    composer.call { Icon(icon5, null, modifierF5, Color.White) }
                    composer.call { Spacer(Modifier.width(4.dp)) }
                    composer.call {
                        Text("Restore", color = Color.White, fontSize = 8.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
                    }
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Reached by SPACER (slot 7) and any slot outside 0 to 6. The cast still requires
                // a LazyItemScope, even though the scope is not read.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The scope bits are not queried here, so the test uses mask 17 like the button
                // slots: changed 16 with bit 1 clear skips when allowed.
                if (changed and 17 != 16 || !composer.skipping) {
                    // No node group is opened here, so no endNode follows.
                    composer.call { Spacer(Modifier.height(32.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit; the value only satisfies the Function3 return type.
        return Unit
    }

    /**
     * One shared instance per slot. Apart from slot the class holds no state, so the same instance
     * can serve each call site.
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
         * Slot 7 has no branch of its own and is handled by the else branch.
         */
        @JvmField
        val SPACER: ScreenSlotContent = ScreenSlotContent(slot = 7)
    }
}
