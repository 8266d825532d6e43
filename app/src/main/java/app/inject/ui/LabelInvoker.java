/*
 * Replays a ComposeUtil.ItemCard call with the stored enabled flag, texts, click handler and
 * modifier when invoked with a Composer; the second argument is ignored.
 */
package app.inject.ui;

import app.function.Modifier;

import app.functions.Function0;
import app.functions.ComposableAction;

import app.ui.compose.ComposeUtil;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

public final class LabelInvoker implements ComposableAction {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;

    public LabelInvoker(boolean enabled, String title, String subtitle, String label, Function0 onClick,
                        Modifier modifier, int i) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // No changed value is kept, so flags always start from the constant 1 before
        // updateChangedFlags.
        int flags = ComposerKt.updateChangedFlags(1);
        ComposeUtil.ItemCard(enabled, title, subtitle, label, onClick, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
