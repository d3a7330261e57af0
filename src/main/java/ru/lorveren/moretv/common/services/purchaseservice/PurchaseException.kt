/*
 * Defines the purchase failures shown to users. Every subtype supplies a codeError, and the shared
 * localized message is a fixed retry-later text in Russian that ends with that code.
 */
package ru.lorveren.moretv.common.services.purchaseservice

sealed class PurchaseException : Exception() {

    override fun getLocalizedMessage(): String =
        "Сейчас мы не можем оформить подписку.\nПопробуй позже.\nКод ошибки: $codeError"

    abstract val codeError: String

    class BillingException(billingResponseCode: Int) : PurchaseException() {
        /**
         * Billing response codes -3 through 8 map to labels 0001–0012. Any other value is kept as
         * a suffix, so a code of 9 gives "0013.9".
         */
        override val codeError: String = when(billingResponseCode) {
            -3 -> "0001.SERVICE_TIMEOUT"
            -2 -> "0002.FEATURE_NOT_SUPPORTED"
            -1 -> "0003.SERVICE_DISCONNECTED"
            0 -> "0004.OK"
            1 -> "0005.USER_CANCELED"
            2 -> "0006.SERVICE_UNAVAILABLE"
            3 -> "0007.BILLING_UNAVAILABLE"
            4 -> "0008.ITEM_UNAVAILABLE"
            5 -> "0009.DEVELOPER_ERROR"
            6 -> "0010.ERROR"
            7 -> "0011.ITEM_ALREADY_OWNED"
            8 -> "0012.ITEM_NOT_OWNED"
            else -> "0013.$billingResponseCode"
        }
    }

    /**
     * The remaining subclasses carry a default code that callers can override through the
     * constructor.
     */
    class SubcriptionNotFoundException(
        override val codeError: String = "002.more.noSubcriptionFound"
    ) : PurchaseException()

    class SubscriptionNotFetchException(
        override val codeError: String = "003.more.SubscriptionNotFetch"
    ) : PurchaseException()

    class EmptyPurchaseException(
        override val codeError: String = "001.more.extractProblems"
    ) : PurchaseException()
}
