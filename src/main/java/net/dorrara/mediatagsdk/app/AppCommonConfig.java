package net.dorrara.mediatagsdk.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * common configuration
 */
public class AppCommonConfig implements AppConfig {
    private String cid;
    private int uidc;
    private String uid;

    private String hid;
    private String tms;
    private String rootUrl;
    /**
     * Seconds. setHeartbeatInterval keeps this within 1..299.
     */
    private int heartBeatInterval = 30;   // seconds

    private String GAID = null;
    private String AppSetID = null;
    private String OAID = null;

    private static AppCommonConfig instance;

    /**
     * singleton for configuration
     *
     * @return configuration instance
     */
    public static AppCommonConfig instance() {
        // Created on first call and shared by every caller afterwards.
        if (instance == null)
            instance = new AppCommonConfig();
        return instance;
    }

    /**
     * returns device model for stat
     *
     * @return device model
     */
    @Override
    public String deviceModel() {
        try {
            // URL-encoded so it can go straight into a query string. If encoding fails, the raw
            // model name is returned instead.
            return URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            return Build.MODEL;
        }
    }

    /**
     * returns device brand for stat
     *
     * @return device brand
     */
    @Override
    public String deviceBrand() {
        try {
            // Upper-cased before encoding, so brand names that differ only in letter case report
            // the same value.
            return URLEncoder.encode(Build.MANUFACTURER.toUpperCase(), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            return Build.MANUFACTURER.toUpperCase();
        }
    }

    /**
     * returns device OS for stat
     *
     * @return device OS
     */
    @Override
    public String deviceOS(Context context) {
        // Produces "Android" or "AndroidTV", a space, and the OS release, then URL-encodes it;
        // "AndroidTV 12" becomes "AndroidTV+12". A null context skips the TV check.
        StringBuilder deviceOS = new StringBuilder("Android");
        if (
                context != null &&
                        ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION)
        ) {
            deviceOS.append("TV");
        }
        try {
            return URLEncoder.encode(deviceOS + " " + Build.VERSION.RELEASE, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
            return deviceOS + " " + Build.VERSION.RELEASE;
        }
    }


    /**
     * sets Service Provider ID for stat
     *
     * @param Cid service provider ID
     */
    @Override
    public void setCid(String Cid) {
        try {
            // The other ID setters follow this same rule: the value is stored encoded, and a null
            // input or a failed encoding leaves the field null.
            cid = Cid == null ? null : URLEncoder.encode(Cid, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            cid = null;
        }
    }

    /**
     * returns Service Provider ID for stat
     *
     * @return Service Provider ID
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String getCid() {
        return cid;
    }

    /**
     * sets Title ID for stat
     *
     * @param Tms Title ID
     */
    @Override
    public void setTms(String Tms) {
        try {
            tms = Tms == null ? null : URLEncoder.encode(Tms, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            tms = null;
        }
    }

    /**
     * returns Title ID for stat
     *
     * @return Title ID
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String getTms() {
        return tms;
    }

    /**
     * sets User ID for stat
     *
     * @param Uid user ID
     */
    @Override
    public void setUid(String Uid) {
        try {
            uid = Uid == null ? null : URLEncoder.encode(Uid, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            uid = null;
        }
    }

    /**
     * returns User ID for stat
     *
     * @return user ID
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * sets User category ID for stat
     *
     * @param uidc user category ID
     */
    @Override
    public void setUidc(int uidc) {
        this.uidc = uidc;
    }

    /**
     * returns User category ID for stat
     *
     * @return user category ID
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public int getUidc() {
        return uidc;
    }

    /**
     * sets Household ID
     *
     * @param Hid Household ID
     */
    @Override
    public void setHid(String Hid) {
        try {
            hid = Hid == null ? null : URLEncoder.encode(Hid, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException ignored) {
            hid = null;
        }
    }

    /**
     * returns Household ID for stat
     *
     * @return Household ID
     */
    @SuppressWarnings("WeakerAccess")
    @Override
    public String getHid() {
        return hid;
    }

    /**
     * set service root URL
     *
     * @param rootUrl root URL string
     */
    @Override
    public void setRootUrl(String rootUrl) {
        // Null selects the default endpoint. Any other value is kept exactly as given.
        if (rootUrl != null)
            this.rootUrl = rootUrl;
        else
            this.rootUrl = "https://stats.example/e/msdkev&";
    }

    /**
     * returns service root URL
     *
     * @return root URL string
     */
    @Override
    public String getRootUrl() {
        // Null until setRootUrl has been called.
        return rootUrl;
    }

    /**
     * sets heartbeat interval
     *
     * @param value heartbeat interval in seconds
     */
    @Override
    public void setHeartbeatInterval(int value) {
        // Values outside 1..299, including 0 and negatives, reset to 30 rather than keeping the
        // previous setting.
        if (value > 0 && value < 300)
            heartBeatInterval = value;
        else
            heartBeatInterval = 30;
    }

    /**
     * returns heartbeat interval
     *
     * @return heartbeat interval in seconds
     */
    @Override
    public int getHeartbeatInterval() {
        return heartBeatInterval;
    }

    /**
     * GAID getter
     * @return GAID
     */
    @Override
    public String getGAID() {
        return GAID;
    }

    /**
     * GAID setter
     * @param aGAID GAID
     */
    @Override
    public void setGAID(String aGAID) {
        // Stored as given. Unlike cid, uid and the others, it is not URL-encoded before being
        // placed into getDvi.
        GAID = aGAID;
    }

    @Override
    public String getAppSetID() {
        return AppSetID;
    }

    @Override
    public void setAppSetID(String appSetID) {
        AppSetID = appSetID;
    }

    @Override
    public String getOAID() {
        return OAID;
    }

    @Override
    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    @Override
    public String getDvi() {
        // Seven ';'-separated slots: the first three are always empty, then GAID, AppSetID and
        // OAID, each empty when null. With only GAID "g" set, the result is ";;;g;;;".
        StringBuilder dvi = new StringBuilder(";;;");
        if (GAID!=null) {
            dvi.append(GAID);
        }
        dvi.append(";");
        if (AppSetID!=null) {
            dvi.append(AppSetID);
        }
        dvi.append(";");
        if (OAID!=null) {
            dvi.append(OAID);
        }
        dvi.append(";");

        return dvi.toString();
    }

}
