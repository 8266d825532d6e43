/*
 * Shrunk name of the activity result contracts that the app uses, chosen by kind: 0 picks a file
 * (GetContent), 1 picks a folder tree (OpenDocumentTree), any other starts an activity for its
 * result (StartActivityForResult). Each hands on to androidx.activity.
 */
package g;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public b_2(int kind) {
        if (kind == 0) {
            contract = new ActivityResultContracts.GetContent();
        } else if (kind == 1) {
            contract = new ActivityResultContracts.OpenDocumentTree();
        } else {
            contract = new ActivityResultContracts.StartActivityForResult();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
