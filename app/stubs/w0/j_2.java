/* Shrunk name of rememberComposableLambda, handed on to androidx.compose.runtime.internal. */
package w0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class j_2 {
    private j_2() {
    }

    /**
     * Remembers block as a composable lambda; the result is the block's own function type. A block
     * that Kotlin made a composable lambda already is returned as it is, since a composable lambda
     * only passes two arguments on to another.
     */
    @SuppressWarnings("unchecked")
    public static <T> T d(int key, T block, Composer composer) {
        if (block instanceof ComposableLambda) return block;
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
