/*
 * At class initialization, wraps five shared actions in ComposableLambda objects: four come from
 * IconComposables and one from DialogButtonContent. Every reader of these static fields sees the
 * same instances.
 */
package app.inject.ui;

import app.lambdas.ComposableLambda;

public abstract class ComposableCacheGroup {
    public static final ComposableLambda menuIcon;
    public static final ComposableLambda historyIcon;
    public static final ComposableLambda playButton;
    public static final ComposableLambda heartIcon;
    public static final ComposableLambda buildIcon;

    static {
        IconComposables menuComposable = IconComposables.menuIcon;
        // menuIcon wraps IconComposables.menuIcon, which draws the dashboard outline drawable with
        // the content description "Menu".
        ComposableLambda composedTopAppBar = new ComposableLambda(2137020469, menuComposable, false);
        menuIcon = composedTopAppBar;
        IconComposables historyComposable = IconComposables.historyIcon;
        ComposableLambda composedHistory = new ComposableLambda(-198364386, historyComposable, false);
        historyIcon = composedHistory;
        DialogButtonContent playButtonContent = DialogButtonContent.playButton;
        ComposableLambda composedPlayButton = new ComposableLambda(-1271673982, playButtonContent, false);
        playButton = composedPlayButton;
        // heartIcon reuses the favorite drawable at the 0.5 alpha shared by the plain icons, not
        // the 0.8 alpha and sized modifier that favoriteIcon uses.
        IconComposables heartComposable = IconComposables.heartIcon;
        ComposableLambda composedHeart = new ComposableLambda(-1652689667, heartComposable, false);
        heartIcon = composedHeart;
        IconComposables buildComposable = IconComposables.buildIcon;
        ComposableLambda composedBuild = new ComposableLambda(1187952348, buildComposable, false);
        buildIcon = composedBuild;
    }
}
