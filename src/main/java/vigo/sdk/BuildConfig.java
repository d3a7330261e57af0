package vigo.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "vigo.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "r2_10_8";
  public static final String LIBRARY_PACKAGE_NAME = "vigo.sdk";
  public static final short SDK_VARIANT = 2;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String EXIT_GATE = "https://api.exit-gate.example";
  public static final boolean LOOPER_FOR_PLAYER = true;
  public static final boolean CUSTOM_FONT = false;
  public static final long SDK_BUILD_MILLIS = 1590074503639l;
}
