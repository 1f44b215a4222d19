// Short name for the support library's AlertDialog: the real dialog, with its short setters handed on to the real ones.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class aa extends AlertDialog {

    aa(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Short setMessage. */
    public void a(CharSequence message) {
        setMessage(message);
    }

    /** Short setButton; which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public void a(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }
}
