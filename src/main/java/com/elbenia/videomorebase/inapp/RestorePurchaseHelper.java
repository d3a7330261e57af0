/*
 * Restores in-app purchases by querying the billing inventory through IabHelper and turning each
 * purchase that has an order id into a TransactionRequest. Those requests go to the server one at
 * a time through the shared commands queue. Each successful response calls restoreGpPurchaseApi
 * again, which polls the next request or, once the queue is drained, reports the outcome. A
 * non-cancelable progress dialog is shown when restoring starts and dismissed on a failed query, a
 * request failure, nothing to restore, or completion. The caller hears the result through
 * RestoreGpPurchaseListener as success, failure or empty.
 */
package com.elbenia.videomorebase.inapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.elbenia.videomorebase.ResourceIds;
import com.elbenia.videomorebase.api.ApiRequest;
import com.elbenia.videomorebase.api.requests.TransactionRequest;
import com.elbenia.videomorebase.api.responses.TransactionResponse;
import com.elbenia.videomorebase.network.errors.ApiError;
import com.elbenia.videomorebase.network.errors.InvalidDataError;
import com.elbenia.videomorebase.network.errors.NetworkError;
import com.elbenia.videomorebase.utils.DateUtils;
import com.elbenia.videomorebase.utils.Logger;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import retrofit.RetrofitError;

public class RestorePurchaseHelper {

    private RestoreGpPurchaseListener restoreGpPurchaseListener;
    private IabHelper mHelper;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Pending requests, filled inside the inventory callback and drained by restoreGpPurchaseApi.
     * Because only one is polled per step, requests run one after another, never in parallel.
     */
    private Queue<ApiRequest> commands = new LinkedList<>();

    public RestorePurchaseHelper(IabHelper helper, Context context, RestoreGpPurchaseListener restoreGpPurchaseListener) {
        mHelper = helper;
        this.context = context;
        this.restoreGpPurchaseListener = restoreGpPurchaseListener;
        // Created here but shown only by restoreGpPurchase. Making it non-cancelable keeps it on
        // screen until one of the callbacks dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(ResourceIds.string.loading);
        progressDialog.setCancelable(false);
    }

    public void restoreGpPurchase() {
        // With no billing helper the method returns at once: no dialog is shown and no listener
        // method is called.
        if (null == mHelper) return;
        progressDialog.show();
        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Logger.debug(Logger.tag(RestorePurchaseHelper.this.getClass()), "onQueryInventoryFinished");
                if (result.isSuccess()) {
                    if (!inventory.getPurchaseMap().isEmpty()) {
                        for (Map.Entry<String, Purchase> entry : inventory.getPurchaseMap().entrySet()) {
                            Logger.debug(Logger.tag(RestorePurchaseHelper.this.getClass()), "entry.getKey() = " + entry.getKey());
                            Purchase purchase = entry.getValue();
                            // Purchases with a null or empty order id are skipped and never sent
                            // to the server.
                            if (!TextUtils.isEmpty(purchase.getOrderId())) {
                                Logger.debug(Logger.tag(RestorePurchaseHelper.this.getClass()), "entry.getValue() = " + purchase.getSku() + ", " + purchase.getOriginalJson());
                                commands.add(TransactionRequest.builder(purchase).setCallback(commandCallback).build());
                            }
                        }
                        // If every purchase lacked an order id the queue stays empty, and the
                        // caller gets empty, the same as for an empty inventory.
                        if (!commands.isEmpty()) {
                            // the dialog stays shown until all queued requests have finished
                            restoreGpPurchaseApi(null);
                            return;
                        } else {
                            // Listener calls on this path are guarded by a null context check; the
                            // dialog is still dismissed below either way.
                            if (null != context) {
                                restoreGpPurchaseListener.empty();
                            }
                        }
                    } else {
                        if (null != context) {
                            restoreGpPurchaseListener.empty();
                        }
                    }
                } else {
                    if (null != context) {
                        restoreGpPurchaseListener.failure(result.getMessage());
                    }
                }
                // Reached after a failed query, an empty inventory or an all-skipped inventory.
                // The queued path returned earlier, leaving the dismiss to the request callbacks.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * One callback is shared by every queued request. On success it advances the chain with that
     * response. On failure it reports an error and ends the chain, and any later requests are not
     * executed.
     */
    private ApiRequest.ApiCallback<TransactionResponse> commandCallback = new ApiRequest.ApiCallback<TransactionResponse>() {
        @Override
        public void success(TransactionResponse response) {
            Logger.debug(Logger.tag(RestorePurchaseHelper.this.getClass()), "restoreGpPurchase commandCallback success");
            restoreGpPurchaseApi(response);
        }

        @Override
        public void failure(ApiError error) {
            // Starts with a generic server error. An InvalidDataError, or a NetworkError of
            // Retrofit kind NETWORK, replaces it with more specific text; any other error kind
            // keeps the generic message.
            String errorStr = context.getResources().getString(ResourceIds.string.common_server_error);
            if (error instanceof InvalidDataError) {
                errorStr = context.getResources().getString(ResourceIds.string.invalid_data);
            } else if (error instanceof NetworkError) {
                NetworkError networkError = (NetworkError) error;
                if (networkError.getRetrofitError().getKind() == RetrofitError.Kind.NETWORK) {
                    errorStr = context.getResources().getString(ResourceIds.string.no_internet_connection);
                }
            }
            restoreGpPurchaseListener.failure(errorStr);
            progressDialog.dismiss();
        }
    };

    private void restoreGpPurchaseApi(TransactionResponse transactionResponse) {
        Logger.debug(Logger.tag(getClass()), "restoreGpPurchase");
        if (!commands.isEmpty()) {
            // poll removes the head, so each request runs at most once. Its callback re-enters
            // this method, which moves the chain forward.
            ApiRequest request = commands.poll();
            request.execute();
        } else {
            // Reached once the queue is empty, carrying the response of the last executed request.
            executedAll(transactionResponse);
        }
    }

    private void executedAll(TransactionResponse transactionResponse) {
        progressDialog.dismiss();
        // A null response gets the plain restored message, with no date.
        if (null == transactionResponse) {
            restoreGpPurchaseListener.success(context.getString(ResourceIds.string.purchase_restored));
            return;
        }
        // Only the last response's expiry date is shown. For example, the prefix text and the
        // formatted date are joined by one space through "%s %s".
        if (null != transactionResponse.getExpiredAt()) {
            String dateFormat = DateUtils.formatDate(context, transactionResponse.getExpiredAt());
            restoreGpPurchaseListener.success(String.format(Locale.getDefault(), "%s %s", context.getString(ResourceIds.string.subscription_time_active_until_text), dateFormat));
        } else {
            restoreGpPurchaseListener.success(context.getString(ResourceIds.string.purchase_restored));
        }
    }

    /**
     * success receives a ready-to-show message, failure receives error text, and empty means there
     * were no purchases with an order id to restore.
     */
    public interface RestoreGpPurchaseListener {
        void success(String correctRestored);

        void failure(String error);

        void empty();
    }

}
