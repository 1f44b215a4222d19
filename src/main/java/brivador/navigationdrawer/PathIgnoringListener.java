/*
 * StringCallback for a StorageBrowserFragment whose onResult does nothing with the reported
 * string.
 */
package brivador.navigationdrawer;

/**
 * Callback that ignores every path reported through notifyPathChanged.
 */
class PathIgnoringListener implements StringCallback {
    final StorageBrowserFragment fragment;

    PathIgnoringListener(StorageBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
    }
}
