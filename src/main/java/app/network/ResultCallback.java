package app.network;

/**
 * Receives the outcome of a request sent through ApiClient.post.
 */
public interface ResultCallback {

    void onResult(String repCode, String result);
}
