package com.talvilin.dream2.aos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvilin.dream2.aos";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1000096;
  public static final String VERSION_NAME = "1.000.096";
}
