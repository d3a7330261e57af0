/*
 * Runs the startup sequence: it shows a spinner, checks a stored user against the server if one
 * exists, downloads the channel list, stores the enabled channels in the local database and then
 * replaces itself with MainActivity. Control passes through startLoading, requestUserInfo,
 * continueToChannels, requestChannels and saveChannelsAndOpenMain, and each step is started from
 * the previous step's callback. Any failure other than an auth error stops the chain, hides the
 * spinner and shows the network-problem panel with a message. The try-again button restarts the
 * whole chain from startLoading.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.App;
import com.elbenia.videomore.tv.ui.fragments.auth.ProfileFragment;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.models.ChannelModel;
import com.elbenia.videomorebase.api.models.ProfileModel;
import com.elbenia.videomorebase.api.requests.bulders.UserInfoBuilder;
import com.elbenia.videomorebase.api.responses.ChannelsResponse;
import com.elbenia.videomorebase.utils.BrandStyleModel;
import com.elbenia.videomorebase.utils.DeviceInfoImpl;
import com.elbenia.videomorebase.utils.Logger;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity {

    /**
     * Message shown inside the network-problem panel; it is set just before the panel is made
     * visible.
     */
    @Bind(R.id.tv_info) TextView textViewInfo;
    @Bind(R.id.pb) ProgressBar progressBar;
    @Bind(R.id.view_network_problem) View viewNetworkProblem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(Logger.makeTag(SplashActivity.class), "onCreate");
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Tinting runs after bind because it needs progressBar, and startLoading runs last so the
        // spinner is styled before it is shown.
        applyBrandStyle(new BrandStyleModel(getResources().getColor(R.color.primary_color), getResources().getColor(R.color.accent_color)));
        startLoading();
    }

    @Override
    protected String getScreenName() {
        return "Splash";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void applyBrandStyle(BrandStyleModel brandStyle) {
        if (brandStyle != null) {
            // Copies the indeterminate drawable through its constant state and mutates the copy,
            // so the color filter affects only this bar and not other drawables loaded from the
            // same resource.
            Drawable loadingDrawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable().mutate();
            loadingDrawable.setColorFilter(brandStyle.getTitleColor(), PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateDrawable(loadingDrawable);
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showNetworkProblem() {
        viewNetworkProblem.setVisibility(View.VISIBLE);
    }

    private void hideNetworkProblem() {
        viewNetworkProblem.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.button_try_again)
    void onTryAgain() {
        startLoading();
    }

    /**
     * Shared by first launch and retry: the error panel from a previous failure is hidden before
     * the spinner appears.
     */
    private void startLoading() {
        hideNetworkProblem();
        showProgress();
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Without a stored user id there is nothing to check, so the flow goes straight to
        // channels.
        if (DeviceInfoImpl.hasUserId()) {
            UserInfoBuilder.newBuilder()
                    .setUserId(DeviceInfoImpl.getUserId())
                    .canUseCahe(false)
                    .setCallback(new Callback<ProfileModel>() {

                        @Override
                        public void success(ProfileModel profileModel, Response response) {
                            Logger.debug(Logger.makeTag(ProfileFragment.class), "getUserInfoRequest success ");
                            continueToChannels();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Logger.debug(Logger.makeTag(ProfileFragment.class), "getUserInfoRequest failure ");
                            // An auth error means the stored user was not accepted; the user is
                            // reset and startup continues instead of stopping.
                            if (DeviceInfoImpl.isAuthError(error)) {
                                DeviceInfoImpl.resetUser();
                                continueToChannels();
                            } else {
                                hideProgress();
                                String message = getResources().getString(R.string.common_server_error);
                                // Network-kind errors get the no-internet text; every other kind
                                // keeps the generic server error.
                                if ( error.getKind() == RetrofitError.Kind.NETWORK) {
                                    message = getResources().getString(R.string.no_internet_connection);
                                }

                                textViewInfo.setText(message);
                                showNetworkProblem();
                            }
                        }
                    })
                    .build();
        } else {
            continueToChannels();
        }

    }

    /**
     * Reached after a successful profile check, after an auth error, or when no user id is stored.
     */
    private void continueToChannels() {
        updateUserState();
        requestChannels();
    }

    private void requestChannels() {
        ContentApi.getChannels(true, new Callback<ChannelsResponse>() {
            @Override
            public void success(ChannelsResponse channelsResponse, Response response) {
                Logger.info(Logger.makeTag(SplashActivity.class), "channels success");
                if (channelsResponse.isValid()) {
                    // Disabled channels are removed in place through the iterator, which avoids a
                    // ConcurrentModificationException. Example: A (enabled), B (disabled) and C
                    // (enabled) leave A and C to be saved.
                    Iterator<ChannelModel> iterator = channelsResponse.iterator();
                    while (iterator.hasNext()) {
                        ChannelModel channel = iterator.next();
                        if (!channel.isEnabled()) {
                            iterator.remove();
                        }
                    }

                    saveChannelsAndOpenMain(channelsResponse);
                } else {
                    hideProgress();
                    textViewInfo.setText(R.string.invalid_data);
                    showNetworkProblem();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.info(Logger.makeTag(SplashActivity.class), "channels failure");
                hideProgress();
                String message = getResources().getString(R.string.common_server_error);
                if ( error.getKind() == RetrofitError.Kind.NETWORK) {
                    message = getResources().getString(R.string.no_internet_connection);
                }

                textViewInfo.setText(message);
                showNetworkProblem();
            }
        });
    }

    /**
     * Database writes run in an AsyncTask's background method; the switch to MainActivity happens
     * in onPostExecute on the main thread.
     */
    private void saveChannelsAndOpenMain(final List<ChannelModel> channels) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    saveChannels(channels);
                } catch (SQLException e) {
                    Logger.info(Logger.makeTag(SplashActivity.class), e.getMessage());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideProgress();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the splash screen, so going back from MainActivity does not
                // return to it.
                finish();
            }
        }.execute();
    }

    private void saveChannels(List<ChannelModel> channels) throws SQLException {
        Logger.debug(Logger.makeTag(SplashActivity.class), "saveChannels");
        // The table is cleared first so that channels no longer returned, or now disabled, do not
        // remain; each remaining channel is then written with createOrUpdate.
        App.getDatabaseHelper().getChannelDao().clearTable();
        for (ChannelModel channelModel: channels) {
            App.getDatabaseHelper().getChannelDao().createOrUpdate(channelModel);
        }
    }

}
