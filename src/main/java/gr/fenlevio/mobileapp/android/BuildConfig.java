package gr.fenlevio.mobileapp.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "gr.fenlevio.mobileapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.4";
  public static final int VERSION_CODE = 2409150;
  public static final long RemoteConfigMinimumFetchInterval = DEBUG
      ? gr.fenlevio.mobileapp.models.Configuration.DEBUG_MINIMUM_FETCH_INTERVAL
      : gr.fenlevio.mobileapp.models.Configuration.RELEASE_MINIMUM_FETCH_INTERVAL;
}
