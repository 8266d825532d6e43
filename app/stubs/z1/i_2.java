/* Shrunk name of ComposeUiNode.Companion: the node factory and the setters of an emitted layout node. */
package z1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

public final class i_2 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Object c = ComposeUiNode.Companion.getSetModifier();
    public static final Object d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Object e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Object f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    private i_2() {
    }
}
