/* Shrunk name of navigation-compose's save function for a NavController: it saves the controller's state. */
package j4;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

public final class q_2 implements Function2<Object, Object, Object> {
    /** The int is the shrunk class's branch and is not kept. */
    public q_2(int kind) {
    }

    @Override
    public Object invoke(Object scope, Object controller) {
        return ((NavController) controller).saveState();
    }
}
