/*
 * Draws one of six icons, chosen by index, as a composable action invoked with a Composer and an
 * integer of flags. The six static instances are the only ones created here, and the
 * ComposableCache classes share them. Each branch skips drawing when the composer allows it;
 * otherwise it draws its icon tinted from ICON_BASE at reduced alpha. Index 5 is the exception: it
 * draws a vector built in code and cached in ComposeUtil.closeIcon, not a drawable resource.
 */
package app.inject.ui;

import com.jaltevia.gfx.R;

import app.functions.ComposableAction;

import app.function.ModifierCompanion;

import app.graphics.Color;
import app.graphics.SolidFill;

import app.material.Icon;

import app.paths.PathBuilder;

import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.ImageVectorKt;

import app.runtime.Composer;

import app.lang.Unit;

import app.resources.PainterResources;

import java.util.ArrayList;

import app.ui.compose.ComposeUtil;

public final class IconComposables implements ComposableAction {
    public static final IconComposables favoriteIcon = new IconComposables(0);
    public static final IconComposables menuIcon = new IconComposables(1);
    public static final IconComposables historyIcon = new IconComposables(2);
    public static final IconComposables heartIcon = new IconComposables(3);
    public static final IconComposables buildIcon = new IconComposables(4);
    public static final IconComposables closeIcon = new IconComposables(5);
    /**
     * Selects the branch in invoke: 0 to 4 draw drawable resources, and any other value draws the
     * close vector.
     */
    public final int index;

    public IconComposables(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        // modifier is used only by branches 0 and 5, while unit is returned by every branch
        // whether it draws or skips.
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skip rule: the group is skipped when the low two bits of obj2 equal 2 and the
                // composer reports skipping. Values 2 and 6 can skip, while 3 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Favorite is drawn at 0.8 alpha of ICON_BASE with no content description, and
                    // the modifier goes through c_2.f with 24.
                    long color = Color.withAlpha(0.8F, Color.ICON_BASE);
                    Icon.painterIcon(PainterResources.painter(R.drawable.favorite, composer, 0), null,
                            androidx.compose.foundation.layout.c_2.f(modifier, 24), color, composer, 3504, 0);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Branches 1 to 4 pass a null modifier, the same 0.5 alpha and the same last
                    // two arguments, 3120 and 4. Only this branch supplies a content description.
                    long color = Color.withAlpha(0.5F, Color.ICON_BASE);
                    Icon.painterIcon(PainterResources.painter(R.drawable.dashboard_outline, composer, 0), "Menu", null,
                            color, composer, 3120, 4);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long color = Color.withAlpha(0.5F, Color.ICON_BASE);
                    Icon.painterIcon(PainterResources.painter(R.drawable.history_icon, composer, 0), null, null,
                            color, composer, 3120, 4);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long color = Color.withAlpha(0.5F, Color.ICON_BASE);
                    // Same drawable as index 0, but drawn like the other plain icons: half alpha
                    // and no modifier.
                    Icon.painterIcon(PainterResources.painter(R.drawable.favorite, composer, 0), null, null,
                            color, composer, 3120, 4);
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long color = Color.withAlpha(0.5F, Color.ICON_BASE);
                    Icon.painterIcon(PainterResources.painter(R.drawable.build_circle, composer, 0), null, null,
                            color, composer, 3120, 4);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The close icon vector is built once and cached
                    ImageVector imageVector = ComposeUtil.closeIcon;
                    // The static field is shared, so after the first build every instance and
                    // every later call reuses the same vector.
                    if (imageVector == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F,
                                0L, 0, false, 96);
                        int defaultFillType = ImageVectorKt.DEFAULT_FILL_TYPE;
                        SolidFill fill = new SolidFill(Color.DEFAULT_FILL);
                        // Twelve points, starting at 19,6.41 and closed back to it, trace the
                        // outline of an X centred on 12,12.
                        PathBuilder path = new PathBuilder(18);
                        path.moveTo(19.0F, 6.41F);
                        path.lineTo(17.59F, 5.0F);
                        path.lineTo(12.0F, 10.59F);
                        path.lineTo(6.41F, 5.0F);
                        path.lineTo(5.0F, 6.41F);
                        path.lineTo(10.59F, 12.0F);
                        path.lineTo(5.0F, 17.59F);
                        path.lineTo(6.41F, 19.0F);
                        path.lineTo(12.0F, 13.41F);
                        path.lineTo(17.59F, 19.0F);
                        path.lineTo(19.0F, 17.59F);
                        path.lineTo(13.41F, 12.0F);
                        path.close();
                        // The path's node list is added with the solid DEFAULT_FILL paint before
                        // build, so the cached vector holds this single path.
                        ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, fill);
                        imageVector = builder.build();
                        ComposeUtil.closeIcon = imageVector;
                    }
                    // Drawn at half alpha, with c_2.f given 15 where the favorite icon uses 24.
                    long color = Color.withAlpha(0.5F, Color.ICON_BASE);
                    Icon.vectorIcon(imageVector, androidx.compose.foundation.layout.c_2.f(modifier, 15), color,
                            composer, 3504, 0);
                }
                return unit;
            }
        }
    }
}
