/*
 * WebView client for PrivacyPolicyFragment. It dismisses the fragment's progress dialog when a
 * page finishes and shows the error description in a long toast when loading fails.
 */
package brivador.navigationdrawer;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPolicyFragment owner;

    PrivacyWebViewClient(PrivacyPolicyFragment owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onPageFinished(WebView view, String url) 
    {
        owner.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        Toast.makeText(owner.getContext(),description,Toast.LENGTH_LONG).show();
    }    
}
