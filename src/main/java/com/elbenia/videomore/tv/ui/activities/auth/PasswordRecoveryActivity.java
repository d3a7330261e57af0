/*
 * Shows a PasswordRecoveryFragment on the guided-step layout.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.PasswordRecoveryFragment;

public class PasswordRecoveryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is passed on every onCreate, with no savedInstanceState check.
        GuidedStepFragment.a(this, new PasswordRecoveryFragment(), R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
