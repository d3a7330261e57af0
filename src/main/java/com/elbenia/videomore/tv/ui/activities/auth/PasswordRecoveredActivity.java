/*
 * Shows a PasswordRecoveredFragment in the browse container of the main layout.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.os.Bundle;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.PasswordRecoveredFragment;

public class PasswordRecoveredActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the restored fragment stays,
        // so it is never added twice.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new PasswordRecoveredFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
