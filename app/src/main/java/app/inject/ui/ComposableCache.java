/*
 * Builds three ComposableLambda objects once, at class initialization, and keeps them in static
 * fields. Every user therefore shares the same instances instead of creating new ones on each use.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCache {
    public static final ComposableLambda favoriteIcon;
    public static final ComposableLambda confirmButton;
    public static final ComposableLambda dismissButton;

    static {
        IconComposables iconComposables = IconComposables.favoriteIcon;
        // Each lambda pairs a fixed integer key with one of the shared singleton actions, and all
        // three pass false.
        ComposableLambda composableLambda = new ComposableLambda(-1924961350, iconComposables, false);
        favoriteIcon = composableLambda;
        DialogButtonContent dialogButtonContent = DialogButtonContent.confirm;
        ComposableLambda composableLambda2 = new ComposableLambda(633919542, dialogButtonContent, false);
        confirmButton = composableLambda2;
        DialogButtonContent dialogButtonContent2 = DialogButtonContent.dismiss;
        ComposableLambda composableLambda3 = new ComposableLambda(-1586113559, dialogButtonContent2, false);
        dismissButton = composableLambda3;
    }
}
