@file:OptIn(InternalComposeApi::class)

package app.permissions

import android.content.Context
import h1.o0_2
import java.util.Locale
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composer
import android.os.Build
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.function.o_2
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.CutCornerShape
import app.shape.UniformCutCornerShape
import app.shape.glowModifier
import app.skins.AccessGranted
import app.skins.AppInfo
import app.skins.PermissionState
import com.jaltevia.gfx.R
import h1.a0_2
import h1.n_2
import o0.y_2
import v.m0_2

/**
 * The permission screen, moved here from PermissionHelper.kt: the screen, its buttons and the
 * game picker. They are decompiled, so they take the composer by hand.
 */
object PermissionUi {
        @JvmStatic
        fun PackageSelector(
            availablePackageList: List<*>,
            selectedPackage: AppInfo?,
            onSelectedPackage: aa.c_2,
            composer: o0.r_2,
            changed: Int
        ) {
            composer.startRestartGroup(-1874768688)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(availablePackageList)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(selectedPackage)) 32 else 16)
            }
            val fullDirty = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onSelectedPackage)) 256 else 128) else dirty
            if ((fullDirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(784788417)
                var expandedState = composer.rememberedValue()
                val empty = o0.l_2.a
                if (expandedState === empty) {
                    expandedState = y_2.t(false)
                    composer.updateRememberedValue(expandedState)
                }
                val expanded = expandedState as o0.c1_2
                composer.endReplaceGroup()
                val modifierCompanion = o_2.a
                val columnModifier = androidx.compose.foundation.layout.a_2.h(modifierCompanion, 8.0f)
                val columnPolicy = v.t_2.a(v.j_2.c, a1.d_2.m, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val materializedColumn = a1.a_2.c(columnModifier, composer)
                val nodeFactory = z1.i_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                y_2.y(z1.i_2.e, columnPolicy, composer)
                y_2.y(z1.i_2.d, columnLocals, composer)
                val setCompositeHash = z1.i_2.f
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    g5.a_2.s(columnHash, composer, columnHash, setCompositeHash)
                }
                y_2.y(z1.i_2.c, materializedColumn, composer)
                val white = h1.r_2.d
                val surfaceColor = h1.r_2.b(0.08f, white)
                val fullWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                val backgroundShape = CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f)
                val backgroundModifier = androidx.compose.foundation.a_2.b(fullWidth, h1.r_2.b(0.05f, white), backgroundShape)
                val borderStart = AppColors.accent
                val borderEnd = h1.r_2.b(0.5f, AppColors.highlight)
                val borderColors = o9.o_2.b0(h1.r_2(borderStart), h1.r_2(borderEnd))
                val headerModifier = r1.c_2.n(
                    ca.a_2.p(
                        backgroundModifier, 1.0f, a0_2(borderColors, null, 0L, 9187343241974906880L),
                        CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f)
                    ), CutCornerShape(25.0f, 25.0f, 25.0f, 25.0f)
                )
                composer.startReplaceGroup(-1385892230)
                var toggleState = composer.rememberedValue()
                if (toggleState === empty) {
                    toggleState = { expanded.value = !(expanded.value as Boolean) }
                    composer.updateRememberedValue(toggleState)
                }
                val onToggle = toggleState as aa.a_2
                composer.endReplaceGroup()
                l0.x0_2.b(
                    onToggle, headerModifier, false, null, surfaceColor, 0L, 0.0f, null,
                    w0.j_2.d(-216593391, selectedGameRow(selectedPackage, expanded), composer), composer, 24582, 1004
                )
                androidx.compose.animation.a_2.b(
                    expanded.value as Boolean, null, null, null, null,
                    w0.j_2.d(-1549766114, gameList(availablePackageList, onSelectedPackage, expanded), composer),
                    composer, 1572870, 30
                )
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PackageSelector(availablePackageList, selectedPackage, onSelectedPackage, c, changed or 1) }
            }
        }

        @JvmStatic
        fun PermissionButton(
            enabled: Boolean,
            onClick: aa.a_2,
            label: String,
            granted: Boolean,
            composer: o0.r_2,
            changed: Int
        ) {
            composer.startRestartGroup(-912193167)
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
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val zero = 0.0f
                val contentPadding = v.i0(zero, zero, zero, zero)
                l0.d_2.a
                val transparent = h1.r_2.h
                val buttonColors = l0.d_2.a(transparent, composer)
                val shape = UniformCutCornerShape(30.0f)
                val glowModifier = glowModifier(10.0f, UniformCutCornerShape(30.0f), AppColors.glow, AppColors.highlight)
                val borderTop = h1.r_2.b(0.4f, h1.r_2.d)
                l0.i0.a(
                    onClick,
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            ca.a_2.p(
                                glowModifier, 1.0f,
                                w7.d_2.q(o9.o_2.b0(h1.r_2(borderTop), h1.r_2(transparent))), n_2.a
                            ), 38.0f
                        ), 1.0f
                    ),
                    enabled, shape, buttonColors, null, contentPadding,
                    w0.j_2.d(379753345, permissionButtonLabel(enabled, granted, label), composer), composer,
                    (dirty shr 3 and 0xe) or 0x30c00000 or (dirty shl 6 and 0x380),
                    352
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PermissionButton(enabled, onClick, label, granted, c, changed or 1) }
            }
        }

        @JvmStatic
        fun PermissionScreen(
            onLoadScreen: aa.a_2,
            isShizukuRunning: Boolean,
            shizukuPermissionGranted: Boolean,
            allFilesAccessGranted: Boolean,
            safEnabled: Boolean,
            onSAFEnabledChange: aa.c_2,
            onWatchTutorialClicked: aa.a_2,
            safPermState: PermissionState,
            onRequestSAFPermission: aa.a_2,
            availablePackageList: List<*>,
            onSelectedPackage: aa.c_2,
            selectedPackage: AppInfo?,
            onRequestShizukuPermission: aa.a_2,
            onRequestExternalPermission: aa.a_2,
            onPermissionAlreadyGranted: aa.c_2,
            modifier: a1.r_2?,
            composer: o0.r_2,
            changed: Int
        ) {
            composer.startRestartGroup(-910354040)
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
            val dirty1 = (if (composer.changedInstance(onSelectedPackage)) 4 else 2) or
                (if (composer.changedInstance(selectedPackage)) 32 else 16) or
                (if (composer.changedInstance(onRequestShizukuPermission)) 256 else 128) or
                (if (composer.changedInstance(onRequestExternalPermission)) 2048 else 1024) or
                (if (composer.changedInstance(onPermissionAlreadyGranted)) 16384 else 8192) or 0x30000
            val finalModifier: a1.r_2?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                finalModifier = modifier
            } else {
                val context = composer.consume(LocalContext)
                val scopedStorage = Build.VERSION.SDK_INT >= 30
                composer.startReplaceGroup(-1389469960)
                val effectChanged = ((dirty and 0xe) == 4) or composer.changedInstance(context) or
                    ((dirty1 and 0xe000) == 16384) or ((0x1c00000 and dirty) == 8388608) or
                    ((dirty and 0xe000) == 16384) or ((dirty and 0x380) == 256)
                var effectState = composer.rememberedValue()
                val empty = o0.l_2.a
                if (effectChanged || effectState === empty) {
                    effectState = storageAccessEffect(
                        onLoadScreen, scopedStorage, context, onPermissionAlreadyGranted, safPermState,
                        safEnabled, shizukuPermissionGranted, null
                    )
                    composer.updateRememberedValue(effectState)
                }
                val loadEffect = effectState as aa.e_2
                composer.endReplaceGroup()
                y_2.e(loadEffect, n9.a0_2.a, composer)
                val backgroundPainter = r1.c_2.I(R.drawable.permission_bg, composer, 0)
                val fillMax = androidx.compose.foundation.layout.c_2.c
                ja.n_2.j(backgroundPainter, ja.n_2.p(fillMax, 0.3f), null, x1.i_2.a, 0.0f, composer, 25008, 104)
                val accent = AppColors.accent
                val gradientTop = h1.r_2.b(0.9f, accent)
                val gradientBottom = AppColors.background
                val backgroundModifier = androidx.compose.foundation.a_2.a(
                    fillMax,
                    w7.d_2.p(o9.o_2.b0(h1.r_2(gradientTop), h1.r_2(gradientBottom)), 0L, 1000.0f, 10),
                    null, 6
                )
                val screenPadding = 24.0f
                val paddedModifier = androidx.compose.foundation.layout.a_2.h(backgroundModifier, screenPadding)
                val boxPolicy = v.o_2.e(a1.d_2.e, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val materializedBox = a1.a_2.c(paddedModifier, composer)
                val nodeFactory = z1.i_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = z1.i_2.e
                y_2.y(setMeasurePolicy, boxPolicy, composer)
                val setLocals = z1.i_2.d
                y_2.y(setLocals, boxLocals, composer)
                val setCompositeHash = z1.i_2.f
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    g5.a_2.s(boxHash, composer, boxHash, setCompositeHash)
                }
                val setModifier = z1.i_2.c
                y_2.y(setModifier, materializedBox, composer)
                val modifierCompanion = o_2.a
                val cardWidth = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                val white = h1.r_2.d
                val cardBackground = androidx.compose.foundation.a_2.b(
                    cardWidth, h1.r_2.b(0.05f, white),
                    CutCornerShape(60.0f, 60.0f, 60.0f, 60.0f)
                )
                val borderWidth = 1.0f
                val secondary = AppColors.highlight
                val borderEnd = h1.r_2.b(0.5f, secondary)
                val cardModifier = androidx.compose.foundation.layout.a_2.h(
                    ca.a_2.p(
                        cardBackground, borderWidth, w7.d_2.m(o9.o_2.b0(h1.r_2(accent), h1.r_2(borderEnd))),
                        CutCornerShape(60.0f, 60.0f, 60.0f, 60.0f)
                    ), 32.0f
                )
                val centerHorizontally = a1.d_2.n
                val columnPolicy = v.t_2.a(v.j_2.c, centerHorizontally, composer, 48)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val materializedColumn = a1.a_2.c(cardModifier, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                y_2.y(setMeasurePolicy, columnPolicy, composer)
                y_2.y(setLocals, columnLocals, composer)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    g5.a_2.s(columnHash, composer, columnHash, setCompositeHash)
                }
                y_2.y(setModifier, materializedColumn, composer)
                if (scopedStorage) {
                    composer.startReplaceGroup(797196722)
                    ja.n_2.j(
                        r1.c_2.I(if (safEnabled) R.drawable.zip_outline else R.drawable.shizuku_logo, composer, 0),
                        androidx.compose.foundation.layout.c_2.f(modifierCompanion, 44.0f), null, null, 0.0f,
                        composer, 432, 120
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(797473335)
                    l0.d0_2.a(
                        r1.c_2.I(R.drawable.storage_access, composer, 0), null,
                        androidx.compose.foundation.layout.c_2.f(modifierCompanion, 44.0f), white, composer, 3504, 0
                    )
                    composer.endReplaceGroup()
                }
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 16.0f), composer)
                val title = if (!scopedStorage) "STORAGE" else if (safEnabled) "SAF" else "SHIZUKU"
                val fontFamily = AppTypography.fontFamily
                l0.q1_2.b(
                    title, null, white, w.l_2.f(16), null, fontFamily, 0L, v2.k_2(3), 0L, 0, false, 0, 0, null,
                    composer, 1576320, 0, 130482
                )
                val gap = 8.0f
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap), composer)
                val description = if (!scopedStorage)
                    "Prism Tuner requires storage permissions to modify game files and apply skins on your device."
                else if (safEnabled)
                    "Grant access to the Android/data folder to apply optimizations via Storage Access Framework."
                else
                    "To function correctly, Prism Tuner needs Shizuku to access and apply optimizations to game data."
                val descriptionSize = w.l_2.f(10)
                val descriptionColor = h1.r_2.b(0.5f, white)
                val lineHeight = w.l_2.f(18)
                l0.q1_2.b(
                    description, null, descriptionColor, descriptionSize, null, fontFamily, 0L, v2.k_2(3), lineHeight,
                    0, false, 0, 0, null, composer, 1576320, 6, 129458
                )
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, screenPadding), composer)
                PackageSelector(
                    availablePackageList, selectedPackage, onSelectedPackage, composer,
                    (dirty shr 27 and 0xe) or (dirty1 and 0x70) or (dirty1 shl 6 and 0x380)
                )
                ja.n_2.c(null, composer, 0, 1)
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap), composer)
                composer.startReplaceGroup(857064374)
                if (scopedStorage) {
                    val centerVertically = a1.d_2.k
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 0.0f, gap, 7)
                    val rowPolicy = m0_2.a(v.j_2.a, centerVertically, composer, 48)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val materializedRow = a1.a_2.c(rowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    y_2.y(setMeasurePolicy, rowPolicy, composer)
                    y_2.y(setLocals, rowLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        g5.a_2.s(rowHash, composer, rowHash, setCompositeHash)
                    }
                    y_2.y(setModifier, materializedRow, composer)
                    l0.q1_2.b(
                        "Shizuku", null, white, w.l_2.f(10), null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1576326, 0, 130994
                    )
                    val switchModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 12.0f, 0.0f, 2)
                    val switchDirty = dirty shr 12
                    a.a_2.f(
                        safEnabled, onSAFEnabledChange, switchModifier, composer,
                        (switchDirty and 0xe) or 0x180 or (switchDirty and 0x70), 0
                    )
                    l0.q1_2.b(
                        "SAF", null, white, w.l_2.f(10), null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1576326, 0, 130994
                    )
                    composer.endNode()
                }
                composer.endReplaceGroup()
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap), composer)
                if (scopedStorage && safEnabled) {
                    composer.startReplaceGroup(800520852)
                    val folderGranted = AccessGranted
                    PermissionButton(
                        true, onRequestSAFPermission,
                        if (safPermState == folderGranted) "Folder Granted" else "Grant Folder Access",
                        safPermState == folderGranted, composer, (dirty shr 21 and 0x70) or 6
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(799951940)
                    PermissionButton(
                        if (scopedStorage) isShizukuRunning else true, onRequestShizukuPermission,
                        if (!scopedStorage) "Grant Storage Access" else if (isShizukuRunning) "Allow Shizuku" else "Shizuku Not Running",
                        shizukuPermissionGranted, composer, (dirty1 shr 3 and 0x70) or (dirty shl 3 and 0x1c00)
                    )
                    composer.endReplaceGroup()
                }
                v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap), composer)
                composer.startReplaceGroup(857122764)
                if (scopedStorage) {
                    PermissionButton(
                        true, onRequestExternalPermission, "Allow All Files", allFilesAccessGranted, composer,
                        (dirty1 shr 6 and 0x70) or 0x186 or (dirty and 0x1c00)
                    )
                    v.c_2.b(androidx.compose.foundation.layout.c_2.c(modifierCompanion, gap), composer)
                    val zero = 0.0f
                    val contentPadding = v.i0(zero, zero, zero, zero)
                    l0.d_2.a
                    val transparent = h1.r_2.h
                    val buttonColors = l0.d_2.a(transparent, composer)
                    val shape = UniformCutCornerShape(30.0f)
                    val glowModifier = glowModifier(gap, UniformCutCornerShape(30.0f), AppColors.glow, secondary)
                    val borderTop = h1.r_2.b(0.4f, white)
                    val tutorialModifier = androidx.compose.foundation.layout.c_2.c(
                        ca.a_2.p(
                            glowModifier, borderWidth,
                            w7.d_2.q(o9.o_2.b0(h1.r_2(borderTop), h1.r_2(transparent))), UniformCutCornerShape(30.0f)
                        ), 38.0f
                    )
                    composer.startReplaceGroup(857132583)
                    val tutorialChanged = (0x380000 and dirty) == 1048576
                    var tutorialClickState = composer.rememberedValue()
                    if (tutorialChanged || tutorialClickState === empty) {
                        tutorialClickState = { onWatchTutorialClicked() }
                        composer.updateRememberedValue(tutorialClickState)
                    }
                    val onTutorialClick = tutorialClickState as aa.a_2
                    composer.endReplaceGroup()
                    l0.i0.a(
                        onTutorialClick, tutorialModifier, false, shape, buttonColors, null, contentPadding,
                        w0.j_2.d(-404095288, tutorialButtonContent(safEnabled), composer), composer, 817889280, 356
                    )
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.endNode()
                finalModifier = modifierCompanion
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> PermissionScreen(
                    onLoadScreen, isShizukuRunning, shizukuPermissionGranted, allFilesAccessGranted, safEnabled,
                    onSAFEnabledChange, onWatchTutorialClicked, safPermState, onRequestSAFPermission,
                    availablePackageList, onSelectedPackage, selectedPackage, onRequestShizukuPermission,
                    onRequestExternalPermission, onPermissionAlreadyGranted, finalModifier, c, changed or 1
                ) }
            }
        }

        @JvmStatic
        fun SelectableChip(label: String, selected: Boolean, onClick: aa.a_2, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1498151763)
            if (((changed or (if (composer.changed(selected)) 32 else 16)) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val shape = UniformCutCornerShape(10.0f)
                val clipped = r1.c_2.n(o_2.a, shape)
                val brush: Brush
                if (selected) {
                    val start = AppColors.glow
                    val end = AppColors.highlight
                    brush = w7.d_2.j(o9.o_2.b0(h1.r_2(start), h1.r_2(end)), 0.0f, 0.0f, 14)
                } else {
                    brush = o0_2(h1.r_2.b(0.03f, h1.r_2.d))
                }
                val backgroundModifier = androidx.compose.foundation.a_2.a(clipped, brush, null, 6)
                composer.startReplaceGroup(2112981267)
                var clickState = composer.rememberedValue()
                if (clickState === o0.l_2.a) {
                    clickState = { onClick() }
                    composer.updateRememberedValue(clickState)
                }
                val clickAction = clickState as aa.a_2
                composer.endReplaceGroup()
                val chipModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.e(backgroundModifier, false, null, clickAction, 7), 16.0f, 2
                )
                val boxPolicy = v.o_2.e(a1.d_2.a, false)
                val boxHash = y_2.p(composer)
                val boxLocals = composer.currentCompositionLocalMap
                val materializedBox = a1.a_2.c(chipModifier, composer)
                val nodeFactory = z1.i_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                y_2.y(z1.i_2.e, boxPolicy, composer)
                y_2.y(z1.i_2.d, boxLocals, composer)
                val setCompositeHash = z1.i_2.f
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    g5.a_2.s(boxHash, composer, boxHash, setCompositeHash)
                }
                y_2.y(z1.i_2.c, materializedBox, composer)
                val text = label.uppercase(Locale.ROOT)
                val fontFamily = AppTypography.fontFamily
                val fontSize = w.l_2.f(6)
                l0.q1_2.b(
                    text, null, if (selected) h1.r_2.d else h1.r_2.b(0.5f, h1.r_2.d), fontSize, null, fontFamily, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 1575936, 0, 130994
                )
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> SelectableChip(label, selected, onClick, c, changed or 1) }
            }
        }
}
