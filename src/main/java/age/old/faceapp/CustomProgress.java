/*
 * A modal dialog whose only content is a spinning progress bar; it cannot be cancelled by back or
 * outside taps, so code must call hideDialog to close it.
 */
package age.old.faceapp;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public void showDialog() {
        show();
    }

    public void hideDialog() {
        dismiss();
    }
}
