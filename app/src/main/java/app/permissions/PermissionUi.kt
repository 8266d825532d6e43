/*
 * Builds the permission screen by driving the composer directly: it opens groups, creates or
 * reuses layout nodes and sets them up through LayoutNodes, instead of using composable call
 * syntax. PermissionScreen draws a background, then a centred card whose contents depend on the
 * Android version and on SAF versus Shizuku. The card holds an icon, a title, a description, the
 * game picker, a mode switch and the permission buttons. Each function opens a restart group under
 * a fixed key, works out change flags from its arguments to decide whether it may skip, and
 * registers itself to run again with the same arguments when its scope is invalidated. Every start
 * call must meet its end call in reverse order, or the composer's slot table falls out of step.
 */
@file:OptIn(InternalComposeApi::class)

package app.permissions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.LayoutNodes
import app.compose.call
import android.content.Context
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composer
import android.os.Build
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.CutCornerShape
import app.shape.UniformCutCornerShape
import app.shape.glowModifier
import app.skins.AccessGranted
import app.skins.AppInfo
import app.skins.PermissionState
import com.jaltevia.gfx.R

/**
 * The permission screen, moved here from PermissionHelper.kt: the screen, its buttons and the
 * game picker. They are decompiled, so they take the composer by hand.
 */
object PermissionUi {
        /**
         * The game picker: a header that toggles a list of installed games. It remembers its own
         * expanded state and skips when all three arguments are unchanged.
         */
        @JvmStatic
        fun PackageSelector(
            availablePackageList: List<*>,
            selectedPackage: AppInfo?,
            onSelectedPackage: (Nothing) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // The group key is a fixed number, so on each pass the composer can find this call's
            // slots again.
            composer.startRestartGroup(-1874768688)
            // Each parameter gets a 3-bit field in the flags. Unchanged sets the field's low bit
            // and changed sets its middle bit, and bit 0 forces a run. The first parameter uses
            // bits 1 to 3: 2 means unchanged, 4 means changed. Where the caller's flags already
            // fill a field (mask 6 here), the caller's answer is kept and the composer is not
            // asked.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(availablePackageList)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // This is the second parameter's field, bits 4 to 6: 16 means unchanged, 32 means
                // changed, and mask 0x30 tests the caller's bits.
                dirty = dirty or (if (composer.changedInstance(selectedPackage)) 32 else 16)
            }
            // This is the third parameter's field, bits 7 to 9: 128 means unchanged, 256 means
            // changed.
            val fullDirty = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onSelectedPackage)) 256 else 128) else dirty
            // 0x93 picks bit 0 and the low bit of each field. 146 (2, 16 and 128 set, bit 0 clear)
            // means all three parameters are unchanged and nothing forces a run, so the whole
            // group is skipped. A changed argument, such as 4 in place of 2, fails the test.
            if ((fullDirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The replace group gives the remembered state its own slot, apart from the node's
                // slots that follow.
                composer.startReplaceGroup(784788417)
                var expandedState = composer.rememberedValue()
                // Composer.Empty marks an unused slot. The first composition stores a new false
                // state there, and later passes get the same holder back, so the open state lasts
                // across recompositions.
                if (expandedState === Composer.Empty) {
                    expandedState = mutableStateOf(false)
                    composer.updateRememberedValue(expandedState)
                }
                val expanded = expandedState as MutableState<Any?>
                composer.endReplaceGroup()
                val columnModifier = Modifier.padding(8.dp)
                // columnMeasurePolicy is composable and uses slots, so it must run at this point
                // on every pass, before the node starts. The flags 0 mark both of its arguments as
                // not known.
                val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // The key hash marks this spot in the composition and is stored on the node. The
                // local map gives the node the composition locals in effect here.
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                // materialize resolves any composed modifiers in the chain against this
                // composition before the node gets the modifier.
                val materializedColumn = composer.materialize(columnModifier)
                val nodeFactory = LayoutNodes.Constructor
                // On the first insertion, a new node is built with the factory. On later passes
                // the existing node is reused, and the setters below update only what changed.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Each setter uses one slot. The order (measure policy, locals, key hash,
                // modifier) must be the same on every pass, or a setter would compare against
                // another setter's value.
                LayoutNodes.set(LayoutNodes.SetMeasurePolicy, columnPolicy, composer)
                LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, columnLocals, composer)
                val setCompositeHash = LayoutNodes.SetCompositeKeyHash
                // This applies the same rule as LayoutNodes.set, written out for the key hash.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash)
                    composer.apply(columnHash, setCompositeHash)
                }
                LayoutNodes.set(LayoutNodes.SetModifier, materializedColumn, composer)
                val white = Color.White
                val surfaceColor = white.copy(alpha = 0.08f)
                val fullWidth = Modifier.fillMaxWidth()
                // The fill, the border and the clip all use the same 25f cut-corner shape, so the
                // gradient border follows the clipped outline.
                val backgroundShape = CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f)
                val backgroundModifier = fullWidth.background(white.copy(alpha = 0.05f), backgroundShape)
                val borderStart = AppColors.accent
                val borderEnd = AppColors.highlight.copy(alpha = 0.5f)
                val borderColors = listOf(borderStart, borderEnd)
                // The border runs as a linear gradient from the accent colour to half-transparent
                // highlight.
                val headerModifier = backgroundModifier
                    .border(1.dp, Brush.linearGradient(borderColors), CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f))
                    .clip(CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f))
                composer.startReplaceGroup(-1385892230)
                var toggleState = composer.rememberedValue()
                // The toggle is remembered with no key, so Surface gets the same lambda every
                // time. It flips expanded, which must hold a Boolean or the cast throws.
                if (toggleState === Composer.Empty) {
                    toggleState = { expanded.value = !(expanded.value as Boolean) }
                    composer.updateRememberedValue(toggleState)
                }
                val onToggle = toggleState as () -> Unit
                composer.endReplaceGroup()
                composer.call {
                    // The Surface is clicked through onToggle and shows the header row built from
                    // the chosen game and the shared expanded state.
                    Surface(onToggle, headerModifier, color = surfaceColor, content = selectedGameRow(selectedPackage, expanded))
                }
                composer.call {
                    // The list animates in and out with expanded. A pick in the list sets expanded
                    // to false, which closes it.
                    AnimatedVisibility(expanded.value as Boolean, content = gameList(availablePackageList, onSelectedPackage, expanded))
                }
                // endNode closes the column. Everything emitted since startReusableNode became its
                // children.
                composer.endNode()
            }
            // endRestartGroup returns null when nothing in this group read observable state, and
            // then no restart is registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // When invalidated, the composer calls this function again with the saved
                // arguments. changed or 1 sets the force bit, so the new run does not skip.
                scope.updateScope { c, _ -> PackageSelector(availablePackageList, selectedPackage, onSelectedPackage, c, changed or 1) }
            }
        }

        /**
         * A permission button: a glowing, cut-corner button whose label shows a check once the
         * permission is granted. It skips when all four arguments are unchanged.
         */
        @JvmStatic
        fun PermissionButton(
            enabled: Boolean,
            onClick: () -> Unit,
            label: String,
            granted: Boolean,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-912193167)
            // The fields run in parameter order: enabled in bits 1 to 3, onClick in 4 to 6, label
            // in 7 to 9, granted in 10 to 12 (1024 unchanged, 2048 changed). changedInstance
            // compares the lambda by identity. changed compares values by equality.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(enabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(label)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(granted)) 2048 else 1024)
            }
            // 0x493 picks bit 0 and the low bit of each of the four fields. 1170 means all four
            // are unchanged and nothing forces a run.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val contentPadding = PaddingValues(0.dp)
                val transparent = Color.Transparent
                // buttonColors is composable, so it also runs through call on this composer.
                val buttonColors = composer.call { ButtonDefaults.buttonColors(containerColor = transparent) }
                val shape = UniformCutCornerShape(30.0f)
                // The glow uses the same 30f cut-corner shape as the button, in the glow and
                // highlight colours.
                val glowModifier = glowModifier(10.0f, UniformCutCornerShape(30.0f), AppColors.glow, AppColors.highlight)
                val borderTop = Color.White.copy(alpha = 0.4f)
                // The label comes from permissionButtonLabel, which picks its colour and check
                // mark from enabled and granted.
                composer.call {
                    Button(
                        onClick,
                        glowModifier.border(1.dp, Brush.verticalGradient(listOf(borderTop, transparent)), RectangleShape)
                            .height(38.dp).fillMaxWidth(),
                        enabled, shape, buttonColors, contentPadding = contentPadding,
                        content = permissionButtonLabel(enabled, granted, label)
                    )
                }
            }
            // The restart works as in PackageSelector: it runs again with the same four arguments
            // and the force bit set.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PermissionButton(enabled, onClick, label, granted, c, changed or 1) }
            }
        }

        /**
         * The whole permission screen. It starts the storage access effect, draws a faint
         * background image and a radial gradient, and centres a card. The card adapts to Android
         * 11 and up (SAF or Shizuku) or older versions (plain storage permission). It needs two
         * flag words because it has sixteen parameters.
         */
        @JvmStatic
        fun PermissionScreen(
            onLoadScreen: () -> Unit,
            isShizukuRunning: Boolean,
            shizukuPermissionGranted: Boolean,
            allFilesAccessGranted: Boolean,
            safEnabled: Boolean,
            onSAFEnabledChange: (Nothing) -> Unit,
            onWatchTutorialClicked: () -> Unit,
            safPermState: PermissionState,
            onRequestSAFPermission: () -> Unit,
            availablePackageList: List<*>,
            onSelectedPackage: (Nothing) -> Unit,
            selectedPackage: AppInfo?,
            onRequestShizukuPermission: () -> Unit,
            onRequestExternalPermission: () -> Unit,
            onPermissionAlreadyGranted: (Nothing) -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-910354040)
            // Unlike the smaller functions, every field here is worked out from the composer,
            // whatever the caller's bits say. dirty holds ten fields in argument order:
            // onLoadScreen in bits 1 to 3, up to availablePackageList in bits 28 to 30. For
            // example, safEnabled uses 8192 when unchanged and 16384 when changed.
            val dirtyHead = changed or (if (composer.changedInstance(onLoadScreen)) 4 else 2) or
                (if (composer.changed(isShizukuRunning)) 32 else 16) or
                (if (composer.changed(shizukuPermissionGranted)) 256 else 128)
            val dirtyMid = dirtyHead or (if (composer.changed(allFilesAccessGranted)) 2048 else 1024)
            val dirty = dirtyMid or (if (composer.changed(safEnabled)) 16384 else 8192) or
                (if (composer.changedInstance(onSAFEnabledChange)) 131072 else 65536) or
                (if (composer.changedInstance(onWatchTutorialClicked)) 1048576 else 524288) or
                (if (composer.changed(safPermState)) 8388608 else 4194304) or
                (if (composer.changedInstance(onRequestSAFPermission)) 67108864 else 33554432) or
                (if (composer.changedInstance(availablePackageList)) 536870912 else 268435456)
            // dirty1 holds the last six parameters, from onSelectedPackage in bits 1 to 3. The
            // modifier's field is fixed at 0x30000, which marks it static, so the modifier never
            // counts as changed.
            val dirty1 = (if (composer.changedInstance(onSelectedPackage)) 4 else 2) or
                (if (composer.changedInstance(selectedPackage)) 32 else 16) or
                (if (composer.changedInstance(onRequestShizukuPermission)) 256 else 128) or
                (if (composer.changedInstance(onRequestExternalPermission)) 2048 else 1024) or
                (if (composer.changedInstance(onPermissionAlreadyGranted)) 16384 else 8192) or 0x30000
            val finalModifier: Modifier?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                // finalModifier is what the restart lambda passes back on the next run.
                finalModifier = modifier
            } else {
                // consume reads LocalContext straight from the composer. This is what
                // LocalContext.current does.
                val context = composer.consume(LocalContext)
                // Android 11 (R) and up counts as scoped storage. The card then offers SAF or
                // Shizuku, and older versions get the plain storage permission instead.
                val scopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                composer.startReplaceGroup(-1389469960)
                // The effect lambda is built again only when one of its inputs changes. Each test
                // picks one field and checks it for the changed bit: onLoadScreen ((dirty and 0xe)
                // == 4), the context's identity, onPermissionAlreadyGranted, safPermState,
                // safEnabled and shizukuPermissionGranted. scopedStorage is fixed for the device,
                // so it needs no test.
                val effectChanged = ((dirty and 0xe) == 4) or composer.changedInstance(context) or
                    ((dirty1 and 0xe000) == 16384) or ((0x1c00000 and dirty) == 8388608) or
                    ((dirty and 0xe000) == 16384) or ((dirty and 0x380) == 256)
                var effectState = composer.rememberedValue()
                if (effectChanged || effectState === Composer.Empty) {
                    // Passed in order: scopedStorage as requiresManageStorage, safEnabled as
                    // matchExtractionMethod and shizukuPermissionGranted as isAccessReady. The
                    // continuation is null.
                    effectState = storageAccessEffect(
                        onLoadScreen, scopedStorage, context, onPermissionAlreadyGranted, safPermState,
                        safEnabled, shizukuPermissionGranted, null
                    )
                    composer.updateRememberedValue(effectState)
                }
                val loadEffect = effectState as suspend CoroutineScope.() -> Unit
                composer.endReplaceGroup()
                // Keyed on Unit, so the effect starts once when the screen enters composition. A
                // loadEffect built later does not restart it.
                composer.call { LaunchedEffect(Unit, loadEffect) }
                // The background image is drawn at 30% alpha, cropped to fill the screen, under
                // everything else.
                val backgroundPainter = composer.call { painterResource(R.drawable.permission_bg) }
                val fillMax = Modifier.fillMaxSize()
                composer.call { Image(backgroundPainter, null, fillMax.alpha(0.3f), contentScale = ContentScale.Crop) }
                val accent = AppColors.accent
                val gradientTop = accent.copy(alpha = 0.9f)
                val gradientBottom = AppColors.background
                // The radial gradient fades from 90% accent to the background colour. Brush takes
                // its radius in pixels, so 1000f is not scaled by density.
                val backgroundModifier = fillMax.background(Brush.radialGradient(listOf(gradientTop, gradientBottom), radius = 1000.0f))
                // 24f is used twice: as the screen padding and, further down, as the gap before
                // the game picker.
                val screenPadding = 24.0f
                val paddedModifier = backgroundModifier.padding(screenPadding.dp)
                // This policy takes no composer and uses no slot, unlike the column and row
                // policies. The box centres its one child, the card.
                val boxPolicy = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val materializedBox = composer.materialize(paddedModifier)
                // One factory serves the box, the card's column and the switch row.
                val nodeFactory = LayoutNodes.Constructor
                // The box node opens here and stays open until the second-to-last endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = LayoutNodes.SetMeasurePolicy
                LayoutNodes.set(setMeasurePolicy, boxPolicy, composer)
                val setLocals = LayoutNodes.SetResolvedCompositionLocals
                LayoutNodes.set(setLocals, boxLocals, composer)
                val setCompositeHash = LayoutNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setCompositeHash)
                }
                val setModifier = LayoutNodes.SetModifier
                LayoutNodes.set(setModifier, materializedBox, composer)
                val cardWidth = Modifier.fillMaxWidth()
                val white = Color.White
                // The card's fill, border and padding use a larger 60f cut-corner shape than the
                // picker's 25f.
                val cardBackground = cardWidth.background(
                    white.copy(alpha = 0.05f),
                    CutCornerShape(60.0f, 60.0f, 60.0f, 60.0f)
                )
                val borderWidth = 1.0f
                val secondary = AppColors.highlight
                val borderEnd = secondary.copy(alpha = 0.5f)
                val cardModifier = cardBackground
                    .border(borderWidth.dp, Brush.linearGradient(listOf(accent, borderEnd)), CutCornerShape(60.0f, 60.0f, 60.0f, 60.0f))
                    .padding(32.dp)
                val centerHorizontally = Alignment.CenterHorizontally
                // Flags 48 set bits 4 and 5, so the alignment's field reads 0b011, static. The
                // arrangement's field is 0, not known.
                val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val materializedColumn = composer.materialize(cardModifier)
                // The card's column is the box's only child, and it reuses the same factory and
                // setter objects as the box.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                LayoutNodes.set(setMeasurePolicy, columnPolicy, composer)
                LayoutNodes.set(setLocals, columnLocals, composer)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    composer.updateRememberedValue(columnHash)
                    composer.apply(columnHash, setCompositeHash)
                }
                LayoutNodes.set(setModifier, materializedColumn, composer)
                // Each branch has its own group key, so switching branch replaces the icon's slots
                // instead of reusing them. On Android 11 and up, SAF shows the zip outline and
                // Shizuku its logo. Older versions get a white storage icon.
                if (scopedStorage) {
                    composer.startReplaceGroup(797196722)
                    composer.call {
                        Image(painterResource(if (safEnabled) R.drawable.zip_outline else R.drawable.shizuku_logo), null, Modifier.size(44.dp))
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(797473335)
                    composer.call { Icon(painterResource(R.drawable.storage_access), null, Modifier.size(44.dp), white) }
                    composer.endReplaceGroup()
                }
                composer.call { Spacer(Modifier.height(16.dp)) }
                // The title follows the same split: STORAGE below Android 11, SAF or SHIZUKU
                // above.
                val title = if (!scopedStorage) "STORAGE" else if (safEnabled) "SAF" else "SHIZUKU"
                val fontFamily = AppTypography.fontFamily
                composer.call { Text(title, color = white, fontSize = 16.sp, fontFamily = fontFamily, textAlign = TextAlign.Center) }
                val gap = 8.0f
                composer.call { Spacer(Modifier.height(gap.dp)) }
                // The description follows the same three cases as the title.
                val description = if (!scopedStorage)
                    "Prism Tuner requires storage permissions to modify game files and apply skins on your device."
                else if (safEnabled)
                    "Grant access to the Android/data folder to apply optimizations via Storage Access Framework."
                else
                    "To function correctly, Prism Tuner needs Shizuku to access and apply optimizations to game data."
                val descriptionSize = 10.sp
                val descriptionColor = white.copy(alpha = 0.5f)
                val lineHeight = 18.sp
                composer.call {
                    Text(
                        description, color = descriptionColor, fontSize = descriptionSize, fontFamily = fontFamily,
                        textAlign = TextAlign.Center, lineHeight = lineHeight
                    )
                }
                composer.call { Spacer(Modifier.height(screenPadding.dp)) }
                // The picker's flags are moved into its own layout. availablePackageList's bits 28
                // to 30 shift right by 27 into bits 1 to 3, so a changed list (0x20000000) arrives
                // as 4. selectedPackage already sits in bits 4 to 6. onSelectedPackage's bits 1 to
                // 3 shift left by 6 into bits 7 to 9.
                PackageSelector(
                    availablePackageList, selectedPackage, onSelectedPackage, composer,
                    (dirty shr 27 and 0xe) or (dirty1 and 0x70) or (dirty1 shl 6 and 0x380)
                )
                composer.call { HorizontalDivider() }
                composer.call { Spacer(Modifier.height(gap.dp)) }
                // The group wraps the whole if, so the slots after it line up whether or not the
                // switch row is emitted.
                composer.startReplaceGroup(857064374)
                if (scopedStorage) {
                    // Shizuku on the left, the switch, SAF on the right: switched on means SAF.
                    // The row is the card column's child, and it is closed by the endNode below,
                    // inside the branch.
                    val centerVertically = Alignment.CenterVertically
                    val rowModifier = Modifier.padding(bottom = gap.dp)
                    val rowPolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val materializedRow = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    LayoutNodes.set(setMeasurePolicy, rowPolicy, composer)
                    LayoutNodes.set(setLocals, rowLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setCompositeHash)
                    }
                    LayoutNodes.set(setModifier, materializedRow, composer)
                    composer.call { Text("Shizuku", color = white, fontSize = 10.sp, fontFamily = fontFamily) }
                    val switchModifier = Modifier.padding(horizontal = 12.dp)
                    val switchDirty = dirty shr 12
                    // onSAFEnabledChange is declared with a Nothing parameter and is cast so that
                    // it takes the new Boolean.
                    composer.call { Switch(safEnabled, onSAFEnabledChange as (Boolean) -> Unit, switchModifier) }
                    composer.call { Text("SAF", color = white, fontSize = 10.sp, fontFamily = fontFamily) }
                    composer.endNode()
                }
                composer.endReplaceGroup()
                composer.call { Spacer(Modifier.height(gap.dp)) }
                // With SAF on Android 11 and up, the button asks for folder access. It reads
                // Folder Granted and shows the check only when safPermState is AccessGranted.
                if (scopedStorage && safEnabled) {
                    composer.startReplaceGroup(800520852)
                    val folderGranted = AccessGranted
                    // The flags: onRequestSAFPermission's bits 25 to 27 shift right by 21 into
                    // onClick's bits 4 to 6, so a change (0x4000000) arrives as 32. The 6 marks
                    // the literal true as static. The label and granted fields are left 0, so the
                    // button checks those itself.
                    PermissionButton(
                        true, onRequestSAFPermission,
                        if (safPermState == folderGranted) "Folder Granted" else "Grant Folder Access",
                        safPermState == folderGranted, composer, (dirty shr 21 and 0x70) or 6
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(799951940)
                    // Below Android 11 the button is always on and asks for storage access. On 11
                    // and up with Shizuku, it is on only while Shizuku runs, and its label says
                    // so. In both cases, granted follows shizukuPermissionGranted.
                    PermissionButton(
                        if (scopedStorage) isShizukuRunning else true, onRequestShizukuPermission,
                        if (!scopedStorage) "Grant Storage Access" else if (isShizukuRunning) "Allow Shizuku" else "Shizuku Not Running",
                        shizukuPermissionGranted, composer, (dirty1 shr 3 and 0x70) or (dirty shl 3 and 0x1c00)
                    )
                    composer.endReplaceGroup()
                }
                composer.call { Spacer(Modifier.height(gap.dp)) }
                composer.startReplaceGroup(857122764)
                if (scopedStorage) {
                    // All Files is offered only on Android 11 and up. Its flags:
                    // onRequestExternalPermission shifts right by 6 into onClick's field. 0x186
                    // marks the literal true and the fixed label as static. allFilesAccessGranted
                    // already sits in bits 10 to 12, granted's field.
                    PermissionButton(
                        true, onRequestExternalPermission, "Allow All Files", allFilesAccessGranted, composer,
                        (dirty1 shr 6 and 0x70) or 0x186 or (dirty and 0x1c00)
                    )
                    composer.call { Spacer(Modifier.height(gap.dp)) }
                    val contentPadding = PaddingValues(0.dp)
                    val transparent = Color.Transparent
                    val buttonColors = composer.call { ButtonDefaults.buttonColors(containerColor = transparent) }
                    val shape = UniformCutCornerShape(30.0f)
                    // This glow uses gap, 8f, where PermissionButton uses 10f, so the tutorial
                    // button glows less.
                    val glowModifier = glowModifier(gap, UniformCutCornerShape(30.0f), AppColors.glow, secondary)
                    val borderTop = white.copy(alpha = 0.4f)
                    val tutorialModifier = glowModifier
                        .border(borderWidth.dp, Brush.verticalGradient(listOf(borderTop, transparent)), UniformCutCornerShape(30.0f))
                        .height(38.dp)
                    composer.startReplaceGroup(857132583)
                    // (dirty and 0x380000) == 1048576 means onWatchTutorialClicked changed, which
                    // builds the click lambda again. Otherwise the remembered one is kept.
                    val tutorialChanged = (0x380000 and dirty) == 1048576
                    var tutorialClickState = composer.rememberedValue()
                    if (tutorialChanged || tutorialClickState === Composer.Empty) {
                        tutorialClickState = { onWatchTutorialClicked() }
                        composer.updateRememberedValue(tutorialClickState)
                    }
                    val onTutorialClick = tutorialClickState as () -> Unit
                    composer.endReplaceGroup()
                    composer.call {
                        // The content shows the SAF or the Shizuku tutorial label, chosen by
                        // safEnabled.
                        Button(
                            onTutorialClick, tutorialModifier, shape = shape, colors = buttonColors,
                            contentPadding = contentPadding, content = tutorialButtonContent(safEnabled)
                        )
                    }
                }
                // Closing runs in reverse order: the all-files group, then the card's column, then
                // the box.
                composer.endReplaceGroup()
                composer.endNode()
                composer.endNode()
                finalModifier = Modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // When invalidated, the screen runs again with all sixteen arguments and the force
                // bit set.
                scope.updateScope { c, _ -> PermissionScreen(
                    onLoadScreen, isShizukuRunning, shizukuPermissionGranted, allFilesAccessGranted, safEnabled,
                    onSAFEnabledChange, onWatchTutorialClicked, safPermState, onRequestSAFPermission,
                    availablePackageList, onSelectedPackage, selectedPackage, onRequestShizukuPermission,
                    onRequestExternalPermission, onPermissionAlreadyGranted, finalModifier, c, changed or 1
                ) }
            }
        }

        /**
         * A cut-corner chip that shows its label in upper case, with a gradient when selected and
         * a faint fill when not.
         */
        @JvmStatic
        fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1498151763)
            // Only selected is asked of the composer (16 unchanged, 32 changed). label and onClick
            // count as unchanged only if the caller's own flags already mark them so (bits 1 and
            // 7). Otherwise the chip never skips.
            if (((changed or (if (composer.changed(selected)) 32 else 16)) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val shape = UniformCutCornerShape(10.0f)
                val clipped = Modifier.clip(shape)
                val brush: Brush
                // A selected chip gets a glow-to-highlight gradient, and an unselected one a 3%
                // white fill.
                if (selected) {
                    val start = AppColors.glow
                    val end = AppColors.highlight
                    brush = Brush.horizontalGradient(listOf(start, end))
                } else {
                    brush = SolidColor(Color.White.copy(alpha = 0.03f))
                }
                val backgroundModifier = clipped.background(brush)
                composer.startReplaceGroup(2112981267)
                var clickState = composer.rememberedValue()
                // The click lambda is remembered with no key in its own group, so the same
                // instance reaches clickable on every pass.
                if (clickState === Composer.Empty) {
                    clickState = { onClick() }
                    composer.updateRememberedValue(clickState)
                }
                val clickAction = clickState as () -> Unit
                composer.endReplaceGroup()
                // clickable comes before padding, so the 16dp side padding is also part of the
                // click area.
                val chipModifier = backgroundModifier.clickable(onClick = clickAction).padding(horizontal = 16.dp)
                val boxPolicy = LayoutNodes.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val materializedBox = composer.materialize(chipModifier)
                val nodeFactory = LayoutNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                LayoutNodes.set(LayoutNodes.SetMeasurePolicy, boxPolicy, composer)
                LayoutNodes.set(LayoutNodes.SetResolvedCompositionLocals, boxLocals, composer)
                val setCompositeHash = LayoutNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    composer.updateRememberedValue(boxHash)
                    composer.apply(boxHash, setCompositeHash)
                }
                LayoutNodes.set(LayoutNodes.SetModifier, materializedBox, composer)
                // Locale.ROOT keeps the upper-casing the same whatever the device's language, for
                // example for the letter i under Turkish rules.
                val text = label.uppercase(Locale.ROOT)
                val fontFamily = AppTypography.fontFamily
                // The text is white when selected and half-transparent when not, at 6sp.
                val fontSize = 6.sp
                composer.call {
                    Text(text, color = if (selected) Color.White else Color.White.copy(alpha = 0.5f), fontSize = fontSize, fontFamily = fontFamily)
                }
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> SelectableChip(label, selected, onClick, c, changed or 1) }
            }
        }
}
