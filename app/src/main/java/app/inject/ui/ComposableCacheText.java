/*
 * At class initialization, wraps the shared DialogButtonContent.text action in one
 * ComposableLambda exposed as textContent.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCacheText {
    public static final ComposableLambda textContent;

    static {
        DialogButtonContent invoker = DialogButtonContent.text;
        ComposableLambda comp = new ComposableLambda(-2071434235, invoker, false);
        textContent = comp;
    }
}
