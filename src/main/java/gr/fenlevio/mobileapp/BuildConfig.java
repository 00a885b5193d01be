package gr.fenlevio.mobileapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "gr.fenlevio.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2202170;
  public static final String VERSION_NAME = "1.4.0";
}
