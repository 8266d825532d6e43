/*
 * At class initialization, wraps the shared DialogButtonContent.card action in one
 * ComposableLambda exposed as cardContent.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCacheCard {
    public static final ComposableLambda cardContent;

    static {
        DialogButtonContent success = DialogButtonContent.card;
        ComposableLambda comp = new ComposableLambda(45943219, success, false);
        cardContent = comp;
    }
}
