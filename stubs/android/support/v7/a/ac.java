// Short name for the support library's AppCompatActivity: hands each short method on to the real one.
package android.support.v7.a;

import android.support.v4.a.af;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ac extends AppCompatActivity {

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public af f() {
        return new af(getSupportFragmentManager());
    }

    public a g() {
        return new a(getSupportActionBar());
    }
}
