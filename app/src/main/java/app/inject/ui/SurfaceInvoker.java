/*
 * Captures the enabled flag, five callbacks and a content lambda, and replays them through
 * com.google.common.reflect.v_2.c when invoked with a Composer. The second argument is ignored.
 */
package app.inject.ui;

import app.functions.ComposableAction;
import app.functions.Function0;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

import app.lambdas.ComposableLambda;

public final class SurfaceInvoker implements ComposableAction {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onHold;
    public final Function0 onRelease;
    public final Function0 onDismiss;
    public final ComposableLambda content;

    public SurfaceInvoker(boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onHold,
                          Function0 onRelease, Function0 onDismiss, ComposableLambda content, int i) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onHold = onHold;
        this.onRelease = onRelease;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // No changed value is stored. The flags come from a fixed constant that is already odd, so
        // unlike the ORed forms elsewhere its lowest bit is set without a separate OR with 1.
        int flags = ComposerKt.updateChangedFlags(1572865);
        com.google.common.reflect.v_2.c(enabled, onClick, onLongClick, onHold, onRelease, onDismiss, content, composer, flags);
        return Unit.INSTANCE;
    }
}
