// Stand-in for X5's SslError: the SSL error handed to WebViewClient.onReceivedSslError (no caller reads it).
package com.tencent.smtt.export.external.interfaces;

/**
 * Lacks X5's getPrimaryError().
 */
public interface SslError {
}
