/*
 * At class initialization, wraps IconComposables.closeIcon in one ComposableLambda; invoking it
 * draws the cached close vector.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCacheSingle {
    public static final ComposableLambda closeIcon;

    static {
        IconComposables composer = IconComposables.closeIcon;
        ComposableLambda composedInvoker = new ComposableLambda(2078678081, composer, false);
        closeIcon = composedInvoker;
    }
}
