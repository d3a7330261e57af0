/*
 * Leaf menu entry tied to one channel model. It is built with an icon id of 0 instead of a
 * caller-supplied one.
 */
package com.elbenia.videomorebase.api.models.mainmenu;

import com.elbenia.videomorebase.api.models.ChannelModel;

public class MenuChildChannel extends MenuChild {

    private ChannelModel channelModel;

    public MenuChildChannel(ChannelModel channelModel, String title, String analyticAction) {
        super(title, 0, analyticAction);
        this.channelModel = channelModel;
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }
}
