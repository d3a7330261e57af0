/*
 * Full-screen host for a WebFragment, started with a title and a URL passed as intent extras.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.WebFragment;

import junit.framework.Assert;

public class WebActivity extends BaseActivity {

    /**
     * A null title or url fails the assertion before the activity is launched. The extras are
     * stored under "title" and "url".
     */
    public static void start(Activity activity, String title, String url) {
        Assert.assertNotNull(title);
        Assert.assertNotNull(url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on first creation only, with state loss allowed.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new WebFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected String getScreenName() {
        // Returns null rather than a name such as the splash screen's "Splash".
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
