/*
 * Opens a history grid screen with an is_deferred flag in the intent, and adds the grid fragment
 * only once the base class reports that channels are loaded.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.TracksHistoryGridFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class TracksHistoryGridActivity extends BaseActivity2 {

    public static void start(Activity activity, boolean isDeferred) {
        Intent intent = new Intent(activity, TracksHistoryGridActivity.class);
        intent.putExtra("is_deferred", isDeferred);
        activity.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * super runs first so the base class has handled the channels before the fragment is added.
     * commitAllowingStateLoss avoids an exception if this callback arrives after state has been
     * saved.
     */
    @Override
    public void onChannelsLoaded(List<ChannelModel> channelModels) {
        super.onChannelsLoaded(channelModels);
        getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new TracksHistoryGridFragment()).commitAllowingStateLoss();
    }
}
