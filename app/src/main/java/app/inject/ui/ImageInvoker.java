/*
 * Replays one of two composables, depending on which constructor built the object. The constructor
 * taking an int before the Modifier sets mode 1, which invokes SkinMenuKt.CategoryHeader. The one
 * taking the Modifier first sets mode 0, which invokes PainterResources.ImageLabel.
 */
package app.inject.ui;

import app.function.Modifier;

import app.functions.ComposableAction;

import app.resources.PainterResources;

import app.ui.SkinMenuKt;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

public final class ImageInvoker implements ComposableAction {
    public final int mode;
    public final String text;
    public final int changed;
    public final Modifier modifier;
    public final int flags;

    public ImageInvoker(String text, int changed, Modifier modifier, int flags) {
        mode = 1;
        this.text = text;
        this.changed = changed;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            // Mode 0 sets the lowest bit of changed and passes flags as is. Mode 1 does the
            // reverse: changed 2 and flags 4 reach CategoryHeader as 2 and updateChangedFlags(5).
            case 0:
                PainterResources.ImageLabel(ComposerKt.updateChangedFlags(changed | 1), flags, modifier, text, composer);
                break;
            default: {
                int updatedFlags = ComposerKt.updateChangedFlags(flags | 1);
                SkinMenuKt.CategoryHeader(changed, updatedFlags, modifier, text, composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ImageInvoker(String text, Modifier modifier, int changed, int flags) {
        mode = 0;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }
}
