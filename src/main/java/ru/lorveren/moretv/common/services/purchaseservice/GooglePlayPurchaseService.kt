package ru.lorveren.moretv.common.services.purchaseservice

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.github.debop.kodatimes.toDateTime
import java.util.Date
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.Receipt

private fun Purchase.convertToReceipt(
    product: Product
): Receipt {
    return Receipt(
        product = product,
        purchaseDate = Date(purchaseTime),
        nextChargeDate = Date(purchaseTime).toDateTime().plusMonths(1).toDate(),
        isAutoRenew = isAutoRenewing,
        type = PaymentType.GOOGLE_PLAY
    )
}

/**
 * purchaseTime passes through unchanged as epoch milliseconds.
 */
private fun PurchaseHistoryRecord.convertToPurchaseHistory(): PaymentHistory.Data.PurchaseHistory =
    PaymentHistory.Data.PurchaseHistory(sku, purchaseToken, purchaseTime)
