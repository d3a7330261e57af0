/*
 * Shows purchases in the activity_guide layout. onChannelsLoaded adds a PurchasesFragment to the
 * content container. showGuide passes this activity, a new PurchasesGuideFragment and the same
 * container id to GuidedStepFragment.a.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.PurchasesGuideFragment;
import com.elbenia.videomore.tv.ui.fragments.PurchasesFragment;
import com.elbenia.videomorebase.api.models.ChannelModel;

import java.util.List;

public class MyPurchasesActivity extends BaseActivity2 {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPurchasesActivity.class));
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channelModels) {
        super.onChannelsLoaded(channelModels);

        Fragment fragment = new PurchasesFragment();
        // This fragment goes into R.id.content of activity_guide, not main_browse_fragment. State
        // loss is allowed so a commit after the state is saved does not throw.
        getFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    public void showGuide() {
        GuidedStepFragment.a(this, new PurchasesGuideFragment(), R.id.content);
    }
}
