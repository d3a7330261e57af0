/*
 * Carries a nickname, email and password from the caller into a RegistrationAcceptFragment shown
 * on the guided-step layout.
 */
package com.elbenia.videomore.tv.ui.activities.auth;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.BaseActivity;
import com.elbenia.videomore.tv.ui.fragments.auth.RegistrationAcceptFragment;

public class RegistrationAcceptActivity extends BaseActivity {

    /**
     * The values travel as extras under "name", "email" and "pass". onCreate reads the same keys,
     * so both sides must be changed together.
     */
    public static void start(Fragment fragment, String nickname, String email, String password, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), RegistrationAcceptActivity.class);
        intent.putExtra("name", nickname);
        intent.putExtra("email", email);
        intent.putExtra("pass", password);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for any missing key, and that null is passed to newInstance
        // unchanged.
        GuidedStepFragment.a(this, RegistrationAcceptFragment.newInstance(
                getIntent().getStringExtra("name"), getIntent().getStringExtra("email"), getIntent().getStringExtra("pass")),
                R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

}
