/*
 * Screen on the guided-step layout that shows an AuthFragment and is opened for a result.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.AuthFragment;

public class AuthActivity extends BaseActivity {

    /**
     * Uses the fragment's own startActivityForResult, so the result comes back to that fragment's
     * onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AuthActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no savedInstanceState check, so a fresh AuthFragment is passed on every
        // creation, including recreation.
        GuidedStepFragment.a(this, new AuthFragment(), R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
