package com.telbevik.lsez.common.base;

import java.io.Serializable;

/**
 * Base of the beans the server returns; Serializable so they can be cached in preferences.
 */
public class BaseBean implements Serializable {
}
