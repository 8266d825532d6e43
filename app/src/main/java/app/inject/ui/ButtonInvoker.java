/*
 * Holds the arguments of one ShapeKt.ActionButton call, so the composable can be invoked later as
 * a ComposableAction. invoke takes the Composer from its first argument, ignores the second, and
 * passes every stored value with adjusted flags.
 */
package app.inject.ui;

import app.functions.ComposableAction;
import app.functions.Function0;

import app.cards.ShapeKt;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

public final class ButtonInvoker implements ComposableAction {
    public final String text;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final Function0 onRelease;
    public final int changed;
    public final int defaults;

    public ButtonInvoker(String text, Function0 onClick, Function0 onLongClick, boolean enabled, Function0 onRelease,
                         int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.onRelease = onRelease;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of changed is set before updateChangedFlags, so changed 6 becomes 7;
        // defaults passes through unchanged.
        int flags = ComposerKt.updateChangedFlags(changed | 1);
        Function0 onLongClick = ButtonInvoker.this.onLongClick;
        ShapeKt.ActionButton(text, onClick, onLongClick, enabled, onRelease, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
