/*
 * Screen on the guided-step layout that shows an AuthGuideFragment; it can be opened for a result
 * from either an activity or a fragment.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.AuthGuideFragment;

public class AuthGuideActivity extends BaseActivity {

    /**
     * The result is delivered to the calling activity's onActivityResult.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AuthGuideActivity.class), requestCode);
    }

    /**
     * The result is delivered to the calling fragment rather than to its activity.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AuthGuideActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is configured before it is handed over, and a new one is built on every
        // creation.
        AuthGuideFragment authGuideFragment = new AuthGuideFragment();
        authGuideFragment.a(2);
        GuidedStepFragment.a(this, authGuideFragment, R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
