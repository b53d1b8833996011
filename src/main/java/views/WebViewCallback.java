package views;

/**
 * What CommWebView reports while a page loads.
 */
public abstract class WebViewCallback {

    /**
     * A page started loading.
     */
    public abstract void onStart();

    /**
     * Load progress, 0 to 100.
     */
    public abstract void onProgress(int curProgress);

    /**
     * The page could not be loaded.
     */
    public void onError(int errorCode, String description, String failingUrl) {
    }
}
