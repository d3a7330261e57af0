/*
 * Full-screen host for a TextFragment, started through start with a title and text that travel as
 * intent extras.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.TextFragment;

import junit.framework.Assert;

public class TextActivity extends BaseActivity {

    /**
     * Both values must be non-null: assertNotNull throws before any intent is built. Whoever reads
     * this intent must use the keys "title" and "text".
     */
    public static void start(Activity activity, String title, String text) {
        Assert.assertNotNull(title);
        Assert.assertNotNull(text);
        Intent intent = new Intent(activity, TextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; on recreation the restored one is kept. A plain add with state
        // loss allowed.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_browse_fragment, new TextFragment()).commitAllowingStateLoss();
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
