package brivador.navigationdrawer;

/**
 * Callback that ignores every path reported through notifyPathChanged.
 */
class ErrorIgnoringListener implements StringCallback {
    final StorageBrowserFragment fragment;

    ErrorIgnoringListener(StorageBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
    }
}
