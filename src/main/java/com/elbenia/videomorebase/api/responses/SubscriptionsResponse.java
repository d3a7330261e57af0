/*
 * A list of subscriptions, valid when every subscription is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.SubscriptionModel;

public class SubscriptionsResponse extends BaseListDataResponse<SubscriptionModel> {
}
