/*
 * Opens a subscription screen: createIntent packs one subscription model and a project id into the
 * intent extras, and onCreate hands a new SvodFragment and the R.id.content container to
 * GuidedStepFragment.a.
 */
package com.elbenia.videomore.tv.ui.activities.svod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.fragments.svod.SvodFragment;
import com.elbenia.videomorebase.api.models.SubscriptionModel;

public class SvodActivity extends BaseActivity {

    /**
     * The extra keys are plain strings, so whatever reads them back must use the same spelling.
     */
    public static Intent createIntent(Context context, SubscriptionModel svodModel, Long projectId) {

        Intent intent = new Intent(context, SvodActivity.class);
        intent.putExtra("subscription_model", svodModel);
        intent.putExtra("subscription_object_id", projectId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GuidedStepFragment.a(this, new SvodFragment(), R.id.content);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
