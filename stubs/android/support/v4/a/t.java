// Short name for the support library's Fragment: hands each short method on to the real one.
package android.support.v4.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class t extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** Short onCreate: runs after the real one; subclasses override it. */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Short onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** Short onCreateOptionsMenu. */
    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** Lifecycle hook that subclasses override calling only super. */
    public void b() {
    }

    /** Lifecycle hook that subclasses override calling only super. */
    public void r() {
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public Context g() {
        return getContext();
    }

    public FragmentActivity h() {
        return getActivity();
    }

    public Resources i() {
        return getResources();
    }

    public af j() {
        return new af(getChildFragmentManager());
    }
}
