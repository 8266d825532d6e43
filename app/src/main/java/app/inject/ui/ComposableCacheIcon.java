/*
 * At class initialization, wraps the shared DialogButtonContent.icon action in one
 * ComposableLambda exposed as iconContent.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCacheIcon {
    public static final ComposableLambda iconContent;

    static {
        DialogButtonContent content = DialogButtonContent.icon;
        ComposableLambda lambda = new ComposableLambda(906190378, content, false);
        iconContent = lambda;
    }
}
