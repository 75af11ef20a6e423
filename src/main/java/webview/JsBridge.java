package webview;

/**
 * Object the web pages reach as window.injectedObject; the pages this app opens call no method on
 * it.
 */
public final class JsBridge {
}
