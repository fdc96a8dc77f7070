package eu.seltevex.autopatrol;

// Fields from build type: release
public final class BuildConfig {
  public static final String APPLICATION_ID = "eu.eurotact.etloc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "etlocProduction";
  public static final String FLAVOR_app = "etloc";
  public static final String FLAVOR_releaseType = "production";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "2.0.7";
        public static final boolean IS_TEST = false;
        public static final boolean DEBUG = false;
}
