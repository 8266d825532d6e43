/*
 * Captures the arguments of a ShapeKt.MediaCard call and replays them when invoked with a
 * Composer; the second argument is ignored.
 */
package app.inject.ui;

import android.net.Uri;

import app.functions.ComposableAction;
import app.functions.Function0;

import app.cards.ShapeKt;

import app.runtime.Composer;
import app.runtime.ComposerKt;

import app.lang.Unit;

import app.skins.InjectionState;

public final class ColorFieldInvoker implements ComposableAction {
    public final String title;
    public final float weight;
    public final InjectionState state;
    public final boolean enabled;
    public final String subtitle;
    public final Uri uri;
    public final Function0 onClick;
    public final Function0 onLongClick;

    /**
     * The parameter order differs from the field order: weight comes first and title sixth, so
     * callers must match this constructor's order.
     */
    public ColorFieldInvoker(float weight, int i, Function0 onClick, Function0 onLongClick, Uri uri, String title,
                             String subtitle, InjectionState state, boolean enabled) {
        this.title = title;
        this.weight = weight;
        this.state = state;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.uri = uri;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // No changed value is stored, so the flags come from a fixed constant OR 1, which sets its
        // lowest bit.
        int flags = ComposerKt.updateChangedFlags(12582912 | 1);
        ShapeKt.MediaCard(title, weight, state, enabled, subtitle, uri, onClick, onLongClick, composer, flags);
        return Unit.INSTANCE;
    }
}
