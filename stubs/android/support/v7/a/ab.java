// Short name for the support library's AlertDialog.Builder: collects the settings and builds the real dialog (aa) from them.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;

public class ab {
    private final Context context;
    private final int theme;
    private CharSequence title;
    private CharSequence message;
    private boolean cancelable = true;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public ab(Context context) {
        this(context, 0);
    }

    /** A theme that is not a resource id (such as 0 or 5) means the context's alertDialogTheme, as in the real builder. */
    public ab(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** Short setTitle. */
    public ab a(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Short setMessage. */
    public ab b(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Short setCancelable. */
    public ab a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Short setPositiveButton. */
    public ab a(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** Short setNegativeButton. */
    public ab b(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** Short create. */
    public aa b() {
        aa dialog = new aa(context, theme);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.setCancelable(cancelable);
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }
}
