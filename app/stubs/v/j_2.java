/*
 * Shrunk name of the Arrangement object of foundation-layout: a is Start, c is Top, f SpaceBetween and
 * g(space) spacedBy(space dp).
 */
package v;

import androidx.compose.foundation.layout.Arrangement;

public final class j_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getSpaceBetween();

    public static Arrangement.HorizontalOrVertical g(float space) {
        return PaddingKt.spacedBy(space);
    }

    private j_2() {
    }
}
