/*
 * Builds a full-width purchase row for a project: a buy button labelled with the first
 * subscription and an image button that opens the other options. The constructors lay out and bind
 * the row and give the choose button a state selector. setData stores the project, wires the buy
 * button and starts an asynchronous subscription request. The row stays hidden until that request
 * succeeds with at least one item. Neither view starts an activity itself; both hand ready-made
 * intents to the BuyListener, so setData must run before any click because both handlers read
 * project.
 */
package com.elbenia.videomore.tv.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbenia.videomore.R;
import com.elbenia.videomore.tv.ui.activities.svod.SvodActivity;
import com.elbenia.videomore.tv.ui.activities.svod.SvodOptionsActivity;
import com.elbenia.videomore.tv.ui.models.ProjectHolder;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.SubscriptionModel;
import com.elbenia.videomorebase.api.responses.SubscriptionsResponse;
import com.elbenia.videomorebase.utils.Analytics;
import com.elbenia.videomorebase.utils.BitmapUtils;
import com.elbenia.videomorebase.utils.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProjectBuyView extends LinearLayout {

    /**
     * Set by setData; its id keys the subscription request and both intents.
     */
    private ProjectModel project;
    private BuyListener buyListener;
    /**
     * Last successful response, handed whole to the options screen; null until the first success.
     */
    private SubscriptionsResponse subscriptionsResponse;
    /**
     * First item of the last non-empty response; the buy button's label and intent come from it.
     */
    private SubscriptionModel subscription;

    @Bind(R.id.button_buy)
    Button buttonBuy;

    @Bind(R.id.ib_choose_buy)
    ImageButton ibBuyDialog;


    public ProjectBuyView(Context context) {
        super(context);
        init();
    }

    public ProjectBuyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The width is the display's full width in pixels, read once at construction, and the
        // height wraps the inflated buttons.
        setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(getResources().getDimensionPixelSize(R.dimen.lb_browse_padding_start),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_padding_start),
                getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding));

        // Inflating into this view makes the returned root this view itself, so the binder fills
        // this view's fields; that must happen before the next line uses ibBuyDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.project_buy_view, this);
        ButterKnife.bind(view);
        ibBuyDialog.setImageDrawable(getImageMoreSubscriptionSelector());
    }

    /**
     * Builds a selector that shows the plain icon when selected, pressed or focused, and an
     * accent-tinted copy in every other state.
     */
    private StateListDrawable getImageMoreSubscriptionSelector() {
        Drawable moreSubscriptionDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_more_subscription);
        Bitmap imageMoreDrawable = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.ic_more_subscription);
        Bitmap tintDrawable = BitmapUtils.tint(imageMoreDrawable, ContextCompat.getColor(getContext(),R.color.accent_color));
        StateListDrawable imageMoreSubscriptionSelector = new StateListDrawable();

        imageMoreSubscriptionSelector.addState(new int[]{android.R.attr.state_selected}, moreSubscriptionDrawable);
        imageMoreSubscriptionSelector.addState(new int[]{android.R.attr.state_pressed}, moreSubscriptionDrawable);
        imageMoreSubscriptionSelector.addState(new int[]{android.R.attr.state_focused}, moreSubscriptionDrawable);
        // A StateListDrawable uses the first state that matches, so the wildcard entry must come
        // last or it would hide the three states above.
        imageMoreSubscriptionSelector.addState(StateSet.WILD_CARD, new BitmapDrawable(getContext().getResources(),tintDrawable));
        return imageMoreSubscriptionSelector;
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * Each call replaces the buy listener and starts a new load, so the row is hidden again until
     * the new response arrives.
     */
    public void setData(ProjectHolder holder) {
        this.project = holder.getProject();

        buttonBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyListener != null) {
                    // The intent carries the subscription chosen when the response arrived, which
                    // is always the first item.
                    buyListener.onSvodRequested(SvodActivity.createIntent(getContext(), subscription, project.getId()));
                }
                subscription.isDisablingAdvSub();
                Analytics.trackEvent("Tvod", "Tvod", "ButtonBuy_Step1");
            }
        });
        loadSubscriptions();
    }

    private void loadSubscriptions() {
        // The whole row is hidden while the request runs and stays hidden if it fails or returns
        // nothing usable.
        setVisibility(GONE);
        ContentApi.getSubscriptions(false, null, project.getId(), null, new Callback<SubscriptionsResponse>() {
            @Override
            public void success(SubscriptionsResponse subscriptionsResponse, Response response) {
                Logger.log(Logger.tagFor(ProjectBuyView.class), "success " + subscriptionsResponse.toString());
                // With three subscriptions both buttons show and the label is the first title;
                // with one, only the buy button shows; with none, or an invalid response, the row
                // stays gone.
                if (subscriptionsResponse.isValid() && subscriptionsResponse.size()>1) {
                    ibBuyDialog.setVisibility(VISIBLE);
                    setVisibility(VISIBLE);
                }else
                    ibBuyDialog.setVisibility(GONE);
                if (subscriptionsResponse.isValid() && !subscriptionsResponse.isEmpty()) {
                    buttonBuy.setVisibility(VISIBLE);
                    subscription = subscriptionsResponse.get(0);
                    buttonBuy.setText(subscription.getTitle());
                    setVisibility(VISIBLE);
                }
                // Stored for the options button, which this callback makes visible only when the
                // response holds more than one item.
                ProjectBuyView.this.subscriptionsResponse = subscriptionsResponse;
            }

            @Override
            public void failure(RetrofitError error) {
                Logger.log(Logger.tagFor(ProjectBuyView.class), "failure ");
                setVisibility(GONE);
            }
        });
    }

    /**
     * Wired through the binder's debouncing click listener; the options screen receives the whole
     * stored response.
     */
    @OnClick(R.id.ib_choose_buy)
    void onClickChooseSubscription(){
        if (buyListener != null) {
            buyListener.onOptionsRequested(SvodOptionsActivity.createIntent(getContext(), subscriptionsResponse, project.getId()));
        }
    }

    /**
     * Lets the host decide how to launch the purchase and options screens from the intents this
     * view builds.
     */
    public interface BuyListener {
        void onSvodRequested(Intent svodIntent);
        void onOptionsRequested(Intent svodIntent);
    }
}
