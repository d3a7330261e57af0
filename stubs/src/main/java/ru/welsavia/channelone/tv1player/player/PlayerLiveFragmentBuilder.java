// Stand-in for the partner live-TV player SDK, written from this project's callers: collects the
// player's options into the arguments of the player fragment it makes.
package ru.welsavia.channelone.tv1player.player;

import android.os.Bundle;

public class PlayerLiveFragmentBuilder {

    static final String KEY_STREAM_URL = "tv1player.stream_url";
    static final String KEY_CONTROLS_LAYOUT = "tv1player.controls_layout";
    static final String KEY_BACKGROUND_COLOR = "tv1player.background_color";
    static final String KEY_TV_PLAYER = "tv1player.tv_player";
    static final String KEY_CLOSE_ON_EXIT = "tv1player.close_on_exit";
    static final String KEY_SOFTWARE_AD_RENDER = "tv1player.software_ad_render";

    private final Bundle bundle = new Bundle();

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * The stand-in loads no remote player configuration: the URL given is played as the stream.
     */
    public void buildWithRemoteConfig(String configUrl) {
        bundle.putString(KEY_STREAM_URL, configUrl);
    }

    public void addCustomControlsResource(int layoutId) {
        bundle.putInt(KEY_CONTROLS_LAYOUT, layoutId);
    }

    public void setBackgroundColor(int color) {
        bundle.putInt(KEY_BACKGROUND_COLOR, color);
    }

    public void setIsTvPlayer(boolean isTvPlayer) {
        bundle.putBoolean(KEY_TV_PLAYER, isTvPlayer);
    }

    public void setCloseFragmentWhenExitPressed(boolean close) {
        bundle.putBoolean(KEY_CLOSE_ON_EXIT, close);
    }

    /**
     * Kept with the options; no ad is rendered either way.
     */
    public void isSoftwareAdRender(boolean softwareAdRender) {
        bundle.putBoolean(KEY_SOFTWARE_AD_RENDER, softwareAdRender);
    }

    public ValvoroTVPlayerFragment getResult() {
        ValvoroTVPlayerFragment fragment = new ValvoroTVPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
