// Stand-in for the audience-measurement SDK, written from this project's callers (AppCommonConfig,
// which implements it): the counter's settings.
package net.dorrara.mediatagsdk.app;

import android.content.Context;

public interface AppConfig {
    String deviceModel();

    String deviceBrand();

    String deviceOS(Context context);

    void setCid(String cid);

    String getCid();

    void setTms(String tms);

    String getTms();

    void setUid(String uid);

    String getUid();

    void setUidc(int uidc);

    int getUidc();

    void setHid(String hid);

    String getHid();

    void setRootUrl(String rootUrl);

    String getRootUrl();

    void setHeartbeatInterval(int value);

    int getHeartbeatInterval();

    String getGAID();

    void setGAID(String gaid);

    String getAppSetID();

    void setAppSetID(String appSetID);

    String getOAID();

    void setOAID(String oaid);

    String getDvi();
}
