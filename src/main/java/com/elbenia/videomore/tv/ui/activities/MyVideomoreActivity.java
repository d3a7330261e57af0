/*
 * Hosts the home screen: once the base class delivers channels, it adds a MainBrowseFragment to
 * the main_browse_fragment container, and the commit is allowed even after state has been saved.
 */
package com.elbenia.videomore.tv.ui.activities;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.MainBrowseFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class MyVideomoreActivity extends BaseActivity2 {

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channels) {
        super.onChannelsLoaded(channels);

        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new MainBrowseFragment()).commitAllowingStateLoss();
    }
}
