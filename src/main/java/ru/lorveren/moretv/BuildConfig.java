package ru.lorveren.moretv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elbenia.videomore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 8700;
  public static final String VERSION_NAME = "43.0.0";
  // no key of the service's: a placeholder in the form the SDK checks (put the app's own key here)
  public static final String APPMETRICA_KEY = "00000000-0000-0000-0000-000000000000";
  public static final String APPSFLYER_KEY = "YOUR_APPSFLYER_KEY";
  public static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID";
  public static final String OK_APP_ID = "YOUR_OK_APP_ID";
  public static final String OK_APP_KEY = "YOUR_OK_APP_KEY";
  public static final int BILLING_APPLICATION_ID = 26;
  public static final boolean IS_BUILD_FOR_AOSP = false;
  public static final boolean IS_PAYMENT_AVAILABLE = true;
  public static final String FIRMWARE_NAME = "GOOGLE";
  public static final int SISYPHUS_AD_APP_ID = 277;
}
