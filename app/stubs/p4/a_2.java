/*
 * Shrunk name of an outlined step of compiled Compose code: it closes the open group, opens a
 * replace group with the next key and reads that group's remembered value.
 */
package p4;

import androidx.compose.runtime.Composer;

public final class a_2 {
    private a_2() {
    }

    public static Object h(int key, Composer composer, boolean closesNode) {
        if (closesNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
