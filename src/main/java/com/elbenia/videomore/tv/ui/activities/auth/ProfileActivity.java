/*
 * Hosts a ProfileFragment on the guided-step layout, is opened for a result from a fragment, and
 * forwards refresh requests to that fragment.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseListActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.ProfileFragment;

public class ProfileActivity extends BaseListActivity {

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Set in onCreate and replaced with a new instance on each creation; refreshProfile depends on
     * it.
     */
    private ProfileFragment profileFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileFragment = new ProfileFragment();
        GuidedStepFragment.a(this, profileFragment, R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Must not be called before onCreate, because profileFragment is null until then.
     */
    @Override
    public void refreshProfile() {
        profileFragment.refresh();
    }
}
