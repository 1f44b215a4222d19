// Short name for the support library's ContextCompat: hands the permission check on to the real one.
package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
