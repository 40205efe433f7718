package com.bridavio.gameday;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bridavio.gameday";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 963052163;
  public static final String VERSION_NAME = "10.0.18";
}
