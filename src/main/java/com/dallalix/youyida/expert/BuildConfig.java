package com.dallalix.youyida.expert;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallalix.youyida.expert";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 436;
  public static final String VERSION_NAME = "3.3.436";
  public static final String OAK = "YOUR_OFFLINE_APP_KEY";
  public static final String UTSVersion = "37433246323345";
}
