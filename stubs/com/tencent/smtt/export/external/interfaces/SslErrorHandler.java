// Stand-in for X5's SslErrorHandler: answers a page's SSL error (wraps android.webkit.SslErrorHandler).
package com.tencent.smtt.export.external.interfaces;

/**
 * Lacks X5's proceed().
 */
public interface SslErrorHandler {

    /** Stops loading the page that had the error. */
    void cancel();
}
