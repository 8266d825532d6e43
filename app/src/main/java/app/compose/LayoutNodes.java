/*
 * Gives code that builds layout nodes itself the pieces that Compose's own layouts use. The node
 * constructor and four node setters are taken once from ComposeUiNode's companion. set applies a
 * setter only when its value is new. The Box, Row and Column measure policies are passed through
 * unchanged. A caller creates or reuses a node, then passes each setter and its value to set, in
 * the same order on every composition.
 */
package app.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What code that emits a layout node by hand needs of Compose: the node's constructor and setters
 * (ComposeUiNode's companion) and the measure policies of Box, Row and Column. Compose publishes
 * them for its inline functions only, so Java reaches them and Kotlin does not.
 */
public final class LayoutNodes {
    /**
     * These are static finals read when the class loads, so every use passes the same function
     * object.
     */
    public static final Function0<ComposeUiNode> Constructor = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals =
            ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy =
            ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, Integer, Unit> SetCompositeKeyHash =
            ComposeUiNode.Companion.getSetCompositeKeyHash();

    /**
     * The private constructor means the class has no instances.
     */
    private LayoutNodes() {
    }

    /** Updater.set(value, setter) on the node that is being emitted. */
    public static <V> void set(Function2<ComposeUiNode, V, Unit> setter, V value, Composer composer) {
        // On first insertion the setter always runs. After that it runs only when the value is not
        // equal to the one remembered in this slot, so an unchanged policy or modifier does not
        // touch the node again. Each call reads one slot, so a caller must make its set calls in
        // the same order on every composition.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            // apply queues the setter to run on the current node with this value; it runs when the
            // changes are applied, not here.
            composer.apply(value, setter);
        }
    }

    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
                                                 Composer composer, int changed) {
        // This is a composable call: it takes the caller's composer and change flags and may
        // return a policy remembered from an earlier pass.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
                                                    Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
