/*
 * Describes one purchasable tariff and works out from its fields which kind of offer it is. The
 * primary constructor takes store listing data, while the secondary one builds a product from
 * payment tariff ids with no introductory price, listing JSON or purchase type. The type getter
 * combines paymentMethodType, trial and offer data, isInHistory and purchaseType, and the boolean
 * helpers read the same fields.
 */
package ru.lorveren.moretv.purchase_api.models

data class Product (
    val name: String,
    val id: String,

    val price: Money,
    val introductoryPrice: Money?,
    val period: ProductPeriodType,
    val freeTrialPeriod: ProductTrialPeriod?,
    val introductoryPeriod: ProductIntroductoryPeriodType?,

    val skuDetailsJson: String,
    val purchaseType: PurchaseType?,

    val state: ServiceTariffState? = null,
    val options: List<Option> = emptyList(),
    val serverName: String = "",
    val serverNameShort: String? = null,
    val isInHistory: Boolean = false,

    val paymentMethodType: Int = 2,
    val paymentMethodId: Int? = null,
    val paymentTariffId: Int? = null,

    val advantages: TariffAdvantages? = null
) {

    /**
     * Because introductoryPrice, introductoryPeriod and purchaseType are null here, such a product
     * can never get the offer type: hasOffer is false, and the Google branch needs a winback
     * purchaseType.
     */
    constructor(
        paymentTariffId: Int,
        paymentMethodId: Int,
        paymentMethodType: Int,
        name: String,
        id: String,
        price: Money,
        period: ProductPeriodType,
        freeTrialPeriod: ProductTrialPeriod?,
        options: List<Option>,
        advantages: TariffAdvantages?
    ) : this(
        name = name,
        id = id,
        price = price,
        introductoryPrice = null,
        period = period,
        freeTrialPeriod = freeTrialPeriod,
        introductoryPeriod = null,
        skuDetailsJson = "",
        purchaseType = null,

        options = options,

        paymentMethodType = paymentMethodType,
        paymentMethodId = paymentMethodId,
        paymentTariffId = paymentTariffId,

        advantages = advantages
    )

    private val hasTrial: Boolean
        get() = freeTrialPeriod != null

    private val hasOffer: Boolean
        get() = introductoryPrice != null && introductoryPeriod != null

    val isTrialType: Boolean
        get() = type == ProductType.trial

    val isMapTrial: Boolean
        get() = isMapPayment && hasTrial

    val isMapOffer: Boolean
        get() = isMapPayment && hasOffer

    val isMapPayment: Boolean
        get() = paymentMethodType == 1

    val isGooglePayment: Boolean
        get() = paymentMethodType == 2

    /**
     * Cases are tried top to bottom. Method 1 ignores history and purchaseType, and trial wins
     * over offer. For other methods, a trial needs no history and no winback. An offer needs
     * winback, no history and an introductory amount other than 0.0, so a null introductoryPrice
     * still qualifies because null != 0.0.
     */
    val type: ProductType
        get() =
            when {
                // МАП платежи
                paymentMethodType == 1 && hasTrial -> ProductType.trial
                paymentMethodType == 1 && hasOffer -> ProductType.offer
                paymentMethodType == 1 -> ProductType.default

                // Гугл платежи
                !isInHistory && hasTrial && purchaseType != PurchaseType.WINBACK_OFFER -> ProductType.trial
                purchaseType == PurchaseType.DEFAULT -> ProductType.default
                !isInHistory && purchaseType == PurchaseType.WINBACK_OFFER && introductoryPrice?.ammount != 0.0 -> ProductType.offer
                else -> ProductType.default
            }

    val priceString: String
        get() = price.priceString + " " + period.periodStringIn()
}
