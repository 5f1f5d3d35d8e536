// Stand-in for X5's WebResourceRequest: the request handed to shouldOverrideUrlLoading (no caller reads it).
package com.tencent.smtt.export.external.interfaces;

/**
 * Lacks X5's getUrl().
 */
public interface WebResourceRequest {
}
