/*
 * Shows a RegistrationFragment on the guided-step layout and is started for a result from a
 * fragment.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.RegistrationFragment;

public class RegistrationActivity extends BaseActivity {

    /**
     * The result returns to the calling fragment with requestCode.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RegistrationActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is passed on every creation, with no savedInstanceState check.
        GuidedStepFragment.a(this, new RegistrationFragment(), R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

}
