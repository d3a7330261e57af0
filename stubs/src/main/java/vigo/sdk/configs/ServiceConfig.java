// Stand-in for the vigo SDK's service settings, written from this project's callers: the exit node that
// reports go to (BuildConfig.EXIT_GATE unless a debug url was given) and the custom-font switch.
package vigo.sdk.configs;

import vigo.sdk.BuildConfig;

public class ServiceConfig {
    public static volatile String url = null;

    public static String getExitNode() {
        return url != null ? url : BuildConfig.EXIT_GATE;
    }

    public static boolean hasCustomFont() {
        return BuildConfig.CUSTOM_FONT;
    }
}
