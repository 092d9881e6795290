/*
 * Callback for one asynchronous call: the result or the failure, untyped.
 */
package add.Native.com.admodule;

public interface ErrorListner {
    void onLoaded(Object o);

    void onFailed(Object o);
}
