/*
 * Opens a subscription options screen: createIntent packs a list of subscriptions and a project id
 * into the intent extras, and onCreate hands a new SvodOptionsFragment and the R.id.content
 * container to GuidedStepFragment.a.
 */
package com.elbenia.videomore.tv.ui.activities.svod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.svod.SvodOptionsFragment;
import com.elbenia.videomorebase.api.responses.SubscriptionsResponse;

public class SvodOptionsActivity extends BaseActivity {

    public static Intent createIntent(Context context, SubscriptionsResponse subscriptions, Long projectId) {

        Intent intent = new Intent(context, SvodOptionsActivity.class);
        // This call compiles only because SubscriptionsResponse is an ArrayList of Parcelable
        // items, and its key is the plural "subscription_models", unlike SvodActivity's single
        // "subscription_model".
        intent.putParcelableArrayListExtra("subscription_models", subscriptions);
        intent.putExtra("subscription_object_id", projectId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GuidedStepFragment.a(this, new SvodOptionsFragment(), R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
