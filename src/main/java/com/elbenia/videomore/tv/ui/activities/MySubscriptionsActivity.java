/*
 * Shows the user's subscription state once the base class has loaded channels. It first fetches
 * every transaction, including inactive ones, and routes on how many there are. With none, it
 * queries the subscription catalogue and replaces this screen with a purchase screen. With one, it
 * shows a single-subscription guided step, and with several it shows a list. The progress
 * indicator from loadData is hidden when a guided step is shown or a request fails. A successful
 * result for request code 1 restarts the whole flow.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v17.leanback.app.GuidedStepFragment;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.svod.SvodActivity;
import com.elbenia.videomore.tv.ui.activities.svod.SvodOptionsActivity;
import com.elbenia.videomore.tv.ui.fragments.SingleSubscriptionFragment;
import com.elbenia.videomore.tv.ui.fragments.SubscriptionListFragment;
import com.elbenia.videomorebase.api.ApiRequest;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.transactions.TransactionsApi;
import com.elbenia.videomorebase.network.errors.ApiError;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.SubscriptionModel;
import com.elbenia.videomorebase.api.responses.SubscriptionsResponse;
import com.elbenia.videomorebase.api.responses.TransactionsResponse;
import com.elbenia.videomorebase.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MySubscriptionsActivity extends BaseListActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, MySubscriptionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onChannelsLoaded(List<ChannelModel> channels) {
        super.onChannelsLoaded(channels);
        // Loading waits for channels so it runs after the base class is ready, and each channels
        // delivery starts a fresh transactions request.
        loadData();
        Logger.debug(Logger.tag(getClass()), "channelLoaded  ");
    }

    @Override
    public void onRetry() {
        // Retry reruns the whole flow from the transactions request, not only the step that
        // failed.
        loadData();
    }

    protected void loadData() {
        Logger.debug(Logger.tag(getClass()), "loadData  ");
        showProgress();
        // activeOnly(false) also returns lapsed transactions, so a user whose subscriptions have
        // all expired still gets the single or list step rather than the purchase path.
        TransactionsApi.transactions().activeOnly(false).callback(new ApiRequest.ApiCallback<TransactionsResponse>() {
            @Override
            public void success(TransactionsResponse data) {
                handleTransactions(data);
            }

            public void handleTransactions(TransactionsResponse response) {
                Logger.debug(Logger.tag(getClass()), "TransactionsResponse  " + response);
                // Routes on the count, for example 0 leads to loadSubscriptions and 1 to
                // SingleSubscriptionFragment with element 0. The list branch casts the response to
                // ArrayList, so it must be an ArrayList at runtime.
                if (response.size() == 0) {
                    // Progress is left visible here because loadSubscriptions carries on under the
                    // same indicator.
                    loadSubscriptions();
                } else if (response.size() == 1) {
                    hideProgress();
                    GuidedStepFragment.a(MySubscriptionsActivity.this, SingleSubscriptionFragment.newInstance(response.get(0)), R.id.content);
                } else {
                    hideProgress();
                    GuidedStepFragment.a(MySubscriptionsActivity.this, SubscriptionListFragment.newInstance((ArrayList) response, (SubscriptionModel) null), R.id.content);
                }

            }

            @Override
            public void failure(ApiError error) {
                Logger.debug(Logger.tag(getClass()), "activeTransaction failure");
                hideProgress();
                showErrorMessage(error.getErrorText());
            }
        }).build().execute();
    }

    protected void loadSubscriptions() {
        // The literal "disabling_adv_sub" is the only filter set, and the other filters are passed
        // as null.
        ContentApi.getSubscriptions(false, null, null, "disabling_adv_sub", null, new Callback<SubscriptionsResponse>() {
            @Override
            public void success(SubscriptionsResponse response, Response response2) {
                Logger.debug(Logger.tag(getClass()), "subscriptionModels " + response);
                // A reply that arrives after the activity is destroyed takes the error branch, so
                // no new screen is started from a dead activity.
                if (response.isEmpty() || !response.isValid() || isDestroyed()) {
                    showErrorMessage(getString(R.string.invalid_data));
                } else {
                    if (response.size() == 1) {
                        startActivity(SvodActivity.createIntent(MySubscriptionsActivity.this, response.get(0), null));
                    } else {
                        startActivity(SvodOptionsActivity.createIntent(MySubscriptionsActivity.this, response, null));
                    }
                    // Finishing removes this screen from the back stack, so leaving SvodActivity
                    // or SvodOptionsActivity does not come back to an empty screen.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                String text;
                // Only a NETWORK-kind failure gets the no-connection text, and every other kind,
                // such as an HTTP error, gets the generic server error.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    text = getString(R.string.no_internet_connection);
                } else {
                    text = getString(R.string.common_server_error);
                }
                showErrorMessage(text);
                Logger.debug(Logger.tag(getClass()), "failure " + error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(Logger.tag(getClass()), "onActivityResult");
        // Only RESULT_OK with request code 1 reloads, and every result still reaches super
        // afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // auth request
                    Logger.info(Logger.tag(getClass()), "REQUEST_CODE_AUTH");
                    loadData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
