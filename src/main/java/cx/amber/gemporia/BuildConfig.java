package cx.amber.gemporia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uk.co.gemtv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2150052;
  public static final String VERSION_NAME = "2.5.3";
}
