// Stand-in for the audience-measurement SDK, written from this project's callers: takes the
// configuration into AppCommonConfig and turns each event into the counter's query line, which it
// writes to the local log only. Nothing leaves this machine.
package net.dorrara.mediatagsdk;

import android.content.Context;
import android.util.Log;

import net.dorrara.mediatagsdk.app.AppCommonConfig;

public class Mediatag {
    private static final String TAG = "Mediatag";

    private static Mediatag instance;

    private boolean active;

    private Mediatag() {
    }

    public static synchronized Mediatag instance(Context context) {
        if (instance == null) instance = new Mediatag();
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) instance.active = false;
        instance = null;
    }

    public void activate(MediatagConfiguration configuration) {
        AppCommonConfig config = AppCommonConfig.instance();
        config.setCid(configuration.getCid());
        config.setTms(configuration.getTms());
        config.setHid(configuration.getHid());
        config.setUid(configuration.getUid());
        config.setUidc(configuration.getUidc());
        active = true;
    }

    /**
     * Events before activate() are dropped, as the counter has no ids yet.
     */
    public void addEvent(MediatagEvent event) {
        if (!active) return;
        AppCommonConfig config = AppCommonConfig.instance();
        String line = "cid=" + config.getCid() + "&tms=" + config.getTms()
                + (config.getUid() != null ? "&uid=" + config.getUid() : "")
                + (config.getHid() != null ? "&hid=" + config.getHid() : "")
                + "&uidc=" + config.getUidc()
                + event.getStringValue();
        Log.d(TAG, line);
    }
}
