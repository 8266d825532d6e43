/*
 * Replays one of two composables, chosen by which constructor was used. The constructor taking a
 * String first sets mode 1 and shows PermissionHelper.ActionLabel with that text. The one taking a
 * ComposableLambda third sets mode 0 and shows ComposeUtil.AnimatedDialog with it. Both use the
 * stored enabled flag and onClick.
 */
package app.inject.ui;

import app.functions.ComposableAction;
import app.functions.Function0;

import app.ui.compose.ComposeUtil;
import app.permissions.PermissionHelper;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

import app.lambdas.ComposableLambda;

public final class TextInvoker implements ComposableAction {
    public final int mode;
    /**
     * Holds either a String or a ComposableLambda. invoke casts it according to mode, so the mode
     * and the value's type must match, which both constructors ensure.
     */
    public final Object value;
    public final boolean enabled;
    public final Function0 onClick;

    public TextInvoker(String value, boolean enabled, Function0 onClick, int i) {
        mode = 1;
        this.value = value;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                ComposableLambda content = (ComposableLambda) value;
                Composer composer = (Composer) obj;
                // Each branch passes its own fixed constant to updateChangedFlags, since no
                // changed value is stored.
                int flags = ComposerKt.updateChangedFlags(433);
                ComposeUtil.AnimatedDialog(enabled, onClick, content, composer, flags);
                break;
            }
            default: {
                String text = (String) value;
                Composer composer = (Composer) obj;
                int flags = ComposerKt.updateChangedFlags(391);
                PermissionHelper.ActionLabel(text, enabled, this.onClick, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public TextInvoker(boolean enabled, Function0 onClick, ComposableLambda value, int i) {
        mode = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.value = value;
    }
}
