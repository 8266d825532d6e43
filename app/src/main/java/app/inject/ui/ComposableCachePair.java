/*
 * Builds the skip and update ComposableLambda objects once, at class initialization. Each one
 * wraps a shared DialogButtonContent action.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCachePair {
    public static final ComposableLambda skipButton;
    public static final ComposableLambda updateButton;

    static {
        DialogButtonContent skipContent = DialogButtonContent.skip;
        ComposableLambda skipComp = new ComposableLambda(-2021468560, skipContent, false);
        skipButton = skipComp;
        DialogButtonContent updateContent = DialogButtonContent.update;
        ComposableLambda updateComp = new ComposableLambda(1369179352, updateContent, false);
        updateButton = updateComp;
    }
}
