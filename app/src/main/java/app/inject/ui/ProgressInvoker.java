/*
 * Replays one of two HeroUiUtils composables with the stored modifier and value: mode 0 draws
 * colorStrip and any other mode draws loadingIndicator. The second argument is ignored.
 */
package app.inject.ui;

import app.function.Modifier;

import app.functions.ComposableAction;

import app.hero.HeroUiUtils;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

public final class ProgressInvoker implements ComposableAction {
    public final int mode;
    public final Modifier modifier;
    public final int value;

    public ProgressInvoker(Modifier modifier, int i, int value, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                // Both branches start flags from the constant 1, since no changed value is stored,
                // and pass value last.
                int flags = ComposerKt.updateChangedFlags(1);
                HeroUiUtils.colorStrip(modifier, composer, flags, value);
                break;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(1);
                HeroUiUtils.loadingIndicator(modifier, composer, flags, value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
