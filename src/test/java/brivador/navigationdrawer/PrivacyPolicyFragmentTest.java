/*
 * Robolectric tests open the privacy section of the main activity and check which page its WebView
 * is told to load. With the active network disconnected it loads the bundled asset and shows a
 * toast; when connected it loads the remote address with JavaScript on. setActiveNetwork has to
 * run before openPrivacySection, because the choice is made as the section opens. The tests then
 * call the WebViewClient callbacks by hand to check the progress dialog and the error toast, and
 * they inspect the toolbar menu.
 */
package brivador.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebViewClient;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.mixvideoplayer.VPMainActivity;

/**
 * The privacy policy section (drawer row 3). Robolectric's WebView fetches nothing: the tests read
 * the address it was asked to load, and drive the page callbacks themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    private static final String BUNDLED_PAGE = "file:///android_asset/Privacypolicy.html";
    private static final String REMOTE_PAGE = "http://privacy-policy.example/privacy-policy.html";
    /**
     * Compared exactly, trailing space included.
     */
    private static final String OFFLINE_TOAST = "Please connect to internet! ";

    private VPMainActivity main;

    private static void setActiveNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both cases are Wi-Fi and differ only in the connected flag and states; the shadow
        // manager then returns this object as the active network.
        NetworkInfo network = connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(network);
    }

    /** Starts the main screen and picks the privacy row, as a drawer tap does. */
    private PrivacyPolicyFragment openPrivacySection() {
        main = Robolectric.buildActivity(VPMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is passed straight to the activity's drawer callback, with no view.
        main.onItemClick(null, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The title confirms the section before the fragment is taken from container_body.
        assertEquals("Privacy Policy", main.getSupportActionBar().getTitle());
        return (PrivacyPolicyFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.container_body);
    }

    private static String lastLoadedUrl(PrivacyPolicyFragment privacy) {
        // The shadow records the last address passed to a load call, since nothing is fetched.
        return shadowOf(privacy.webView).getLastLoadedUrl();
    }

    @Test
    public void offlineOpensTheBundledPageWithAToast() throws Exception {
        setActiveNetwork(false);
        PrivacyPolicyFragment privacy = openPrivacySection();

        assertEquals(BUNDLED_PAGE, lastLoadedUrl(privacy));
        assertEquals(OFFLINE_TOAST, ShadowToast.getTextOfLatestToast());
        // The bundled copy is really in the app's assets.
        try (InputStream page = main.getAssets().open("Privacypolicy.html")) {
            // A first byte that is not -1 proves the asset exists and is not empty.
            assertTrue(page.read() >= 0);
        }
        // The wait dialog stays until the page has finished.
        assertTrue(privacy.progressDialog.isShowing());
        WebViewClient client = shadowOf(privacy.webView).getWebViewClient();
        // onPageFinished is invoked directly because the WebView never calls it here; the dialog
        // must close at that point.
        client.onPageFinished(privacy.webView, BUNDLED_PAGE);
        assertFalse(privacy.progressDialog.isShowing());
    }

    @Test
    public void onlineLoadsTheRemoteAddress() {
        setActiveNetwork(true);
        PrivacyPolicyFragment privacy = openPrivacySection();

        assertEquals(REMOTE_PAGE, lastLoadedUrl(privacy));
        assertFalse(ShadowToast.showedToast(OFFLINE_TOAST));
        assertTrue(privacy.webView.getSettings().getJavaScriptEnabled());
        assertTrue(privacy.progressDialog.isShowing());

        WebViewClient client = shadowOf(privacy.webView).getWebViewClient();
        // The error's description becomes the toast text, and the dialog stays open until
        // onPageFinished.
        client.onReceivedError(privacy.webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", REMOTE_PAGE);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(privacy.webView, REMOTE_PAGE);
        assertFalse(privacy.progressDialog.isShowing());
    }

    @Test
    public void searchIsHiddenWhileThePolicyShows() {
        setActiveNetwork(false);
        openPrivacySection();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The menu was built again for this section: the activity inflates both items, then the
        // section hides search.
        assertTrue(toolbar.getMenu().findItem(R.id.action_equalizer) != null);
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());
    }
}
