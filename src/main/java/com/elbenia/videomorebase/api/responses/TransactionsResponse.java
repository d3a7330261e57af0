/*
 * A list of transactions, valid when every transaction is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.TransactionModel;

public class TransactionsResponse extends BaseListDataResponse<TransactionModel> {
}
