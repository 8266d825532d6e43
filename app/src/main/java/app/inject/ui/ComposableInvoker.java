/*
 * Replays a ResultUtils.ToggleRow call with the stored enabled state, callback, modifier and flags
 * when invoked with a Composer; the second argument is ignored.
 */
package app.inject.ui;

import app.base.ResultUtils;

import app.function.Modifier;

import app.functions.Callback1;
import app.functions.ComposableAction;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

public final class ComposableInvoker implements ComposableAction {
    public final boolean enabled;
    public final Callback1 callback;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposableInvoker(boolean enabled, Callback1 callback, Modifier modifier, int changed, int defaults) {
        this.enabled = enabled;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest bit of changed is set before updateChangedFlags, so 0 becomes 1, while
        // defaults passes through untouched.
        int flags = ComposerKt.updateChangedFlags(changed | 1);
        ResultUtils.ToggleRow(enabled, callback, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
