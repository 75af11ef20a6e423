package app.network;

/**
 * Receives the outcome of a request sent through ApiClient.sendRequest.
 */
public interface ResultCallback {

    void onResult(String repCode, String result);
}
