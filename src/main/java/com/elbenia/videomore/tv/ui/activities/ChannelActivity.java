/*
 * Shows a single channel. start puts the ChannelModel under "channel", and once onChannelsLoaded
 * runs, a ChannelFragment is added to the main container without arguments.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.ChannelFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class ChannelActivity extends BaseActivity2 {

    public static void start(Activity context, ChannelModel channel) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> list) {
        super.onChannelsLoaded(list);

        ChannelFragment channelFragment = new ChannelFragment();
        // Allowing state loss means a callback that arrives after the state is saved does not
        // throw.
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, channelFragment).commitAllowingStateLoss();
    }
}
