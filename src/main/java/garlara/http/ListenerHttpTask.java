package garlara.http;

/**
 * Result of an asynchronous request, called on the UI thread.
 */
public interface ListenerHttpTask {
    void success(String strResult);

    void fail(String strResult, String errorType);
}
