/*
 * Looks up the four text views of SubscriptionItemCardView by id, casts each to its field's type
 * and assigns it, then sets all four back to null on unbind. It implements ButterKnife.ViewBinder
 * directly, so unlike the promo-bar binder it has no parent binder to call first.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class SubscriptionItemCardView$$ViewBinder<T extends com.elbenia.videomore.tv.ui.views.SubscriptionItemCardView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the inflated layout has no view
        // with that id.
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'timeExpired'");
        target.timeExpired = finder.castView(view, R.id.tv_time, "field 'timeExpired'");
        view = finder.findRequiredView(source, R.id.tv_disable_subscription, "field 'disableSubscription'");
        target.disableSubscription = finder.castView(view, R.id.tv_disable_subscription, "field 'disableSubscription'");
        view = finder.findRequiredView(source, R.id.tv_status_subscription, "field 'subscriptionStatus'");
        target.subscriptionStatus = finder.castView(view, R.id.tv_status_subscription, "field 'subscriptionStatus'");
    }

    @Override public void unbind(T target) {
        target.description = null;
        target.timeExpired = null;
        target.disableSubscription = null;
        target.subscriptionStatus = null;
    }
}
