/*
 * Uses the activity_main layout and, when onChannelsLoaded delivers the list, adds a MainFragment
 * to its main_browse_fragment container.
 */
package com.elbenia.videomore.tv.ui.activities;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.MainFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

/**
 * Главный экран приложения.
 */
public class MainActivity extends BaseActivity2 {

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
        // Allowing state loss keeps a late commit from throwing after the state is saved.
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new MainFragment()).commitAllowingStateLoss();
    }
}
