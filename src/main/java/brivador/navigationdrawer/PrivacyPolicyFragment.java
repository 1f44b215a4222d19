/*
 * Shows the privacy policy in a WebView. It loads the online page when ConnectivityChecker reports
 * a network, and the bundled asset copy otherwise. In both cases a cancellable progress dialog
 * appears, and PrivacyWebViewClient dismisses it when the page finishes. While this fragment is
 * showing, the search action is hidden from the options menu.
 */
package brivador.navigationdrawer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import brivador.videoplayer.mixvideoplayer.R;

public class PrivacyPolicyFragment extends Fragment
{
    WebView webView;
    /**
     * This field is shared with PrivacyWebViewClient, which dismisses the dialog in
     * onPageFinished.
     */
    ProgressDialog progressDialog;		

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_privacy, container, false);
        // This call is needed for onCreateOptionsMenu to run for this fragment.
        setHasOptionsMenu(true);            
        progressDialog = new ProgressDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        webView = (WebView)layout.findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        if(ConnectivityChecker.getInstance(getContext()).isOnline(getContext()))
        {
            progressDialog.show();
            try
            {
                // loadUrl only starts the load, so this catch covers only a failure to start it.
                // Completion is reported later through onPageFinished.
                webView.loadUrl("http://privacy-policy.example/privacy-policy.html");
            }
            catch(Exception e)
            {
                progressDialog.dismiss();
            }
        }
        else
        {
            progressDialog.show();
            try
            {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            }
            catch(Exception e)
            {
                progressDialog.dismiss();
            }
            // The toast appears after the offline copy has started loading.
            Toast.makeText(getContext(),"Please connect to internet! ",Toast.LENGTH_LONG).show();

        }        
        return layout;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu has no action_search item, so this fragment needs
        // the host's menu to include it.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

    }
}
