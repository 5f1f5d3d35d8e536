package com.telbevik.lsez;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telbevik.mjt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.5.5";
  public static final String CHANNEL = "product";
  public static final Boolean APP_DEBUG = false;
  public static final String BASE_URL = "https://api.vendor.example/";
  public static final String img_host = "https://img.vendor.example/";
  public static final String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@sentry.vendor.example/61";
  public static final String URL_LOG = "https://log.vendor.example/log";
}
