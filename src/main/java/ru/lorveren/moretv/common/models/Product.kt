/*
 * Models a purchasable subscription product. It is built either from a Play Billing SkuDetails
 * plus a server tariff, or from server payment data with paymentMethodType set to 1. When the
 * object is created, the init block classifies it once as trial, offer or default, using hasTrial,
 * hasOffer, isInHistory and purchaseType, and isTrialType reads that stored result. Prices taken
 * from SkuDetails are converted from micros to whole currency units. Equality and hashing are
 * written out by hand over all seventeen constructor properties and leave out the derived type.
 */
package ru.lorveren.moretv.common.models

import com.android.billingclient.api.SkuDetails
import ru.lorveren.moretv.common.modules.subscription.network.models.Option
import ru.lorveren.moretv.common.modules.subscription.network.models.PurchaseType
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariffState

/**
 * paymentMethodType defaults to 2. Only the value 1, which the secondary constructor sets, reaches
 * the first three classification branches.
 */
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

    val options: List<Option> = emptyList<Option>(),

    val serverName: String = "",

    val serverNameShort: String? = null,

    val isInHistory: Boolean = false,

    val paymentMethodType: Int = 2,

    val paymentMethodId: Int? = null,

    val paymentTariffId: Int? = null,

    ) {

    private val hasTrial
        get() = (freeTrialPeriod != null)

    val hasOffer
        get() = (introductoryPrice != null && introductoryPeriod != null)

    /**
     * This is not a constructor property, so it is set in init and skipped by equals and hashCode.
     * Because copy calls the primary constructor, it recomputes this value.
     */
    val type: ProductType

    init {
        // Branches are tried in order, so a product with paymentMethodType 1 never reaches the
        // history or purchaseType checks. For example, such a product with both a trial and an
        // offer becomes trial.
        type = when {
            paymentMethodType == 1 && hasTrial -> {
                ProductType.trial
            }
            // The secondary constructor leaves introductoryPrice and introductoryPeriod null, so
            // this branch fires only when the primary constructor is given paymentMethodType 1.
            paymentMethodType == 1 && hasOffer -> {
                ProductType.offer
            }
            paymentMethodType == 1 -> {
                ProductType.default
            }
            // A product already in history never gets trial here. A winback offer that has a trial
            // falls through to the later branches.
            !isInHistory && hasTrial && purchaseType != PurchaseType.WINBACK_OFFER -> {
                ProductType.trial
            }
            (purchaseType == PurchaseType.DEFAULT) -> {
                ProductType.default
            }
            (
                !isInHistory && purchaseType == PurchaseType.WINBACK_OFFER &&
                    introductoryPrice?.ammount != 0.0
                ) -> {
                // The condition above is also true when introductoryPrice is null, since null !=
                // 0.0. A winback whose intro amount is exactly 0.0 falls to default.
                ProductType.offer
            }
            else -> ProductType.default
        }
    }

    fun isTrialType(): Boolean {
        return type == ProductType.trial
    }

    /**
     * This is a narrower case of isTrialType: it is true only for paymentMethodType 1 products
     * with a trial period, which the first init branch always classifies as trial.
     */
    val isMapTrial
        get() = paymentMethodType == 1 && hasTrial

    val priceString
        get() = "${price.priceString} ${period.periodStringIn()}"

    /**
     * Micros are divided by a million, so 149_000_000 becomes 149.0. introductoryPrice is always
     * non-null here, so hasOffer depends on introductoryPeriod. tariffs.first() throws if the
     * tariff has no entries, and purchaseType is taken from the first entry only.
     */
    constructor(skuDetail: SkuDetails, tariff: ServiceTariff, isInHistory: Boolean) : this(
        name = skuDetail.title,
        id = skuDetail.sku,
        price = Money(skuDetail.priceAmountMicros / 1000_000.0, skuDetail.priceCurrencyCode),
        introductoryPrice = Money(
            skuDetail.introductoryPriceAmountMicros / 1000_000.0, skuDetail.priceCurrencyCode
        ),
        period = ProductPeriodType(skuDetail.subscriptionPeriod),
        freeTrialPeriod = ProductTrialPeriod(skuDetail.freeTrialPeriod),
        introductoryPeriod = ProductIntroductoryPeriodType(
            skuDetail.introductoryPricePeriod, skuDetail.introductoryPriceCycles.toString(),
            skuDetail
        ),
        skuDetailsJson = skuDetail.originalJson,
        purchaseType = tariff.tariffs.first().purchaseType,
        state = tariff.state,
        options = tariff.options,
        serverName = tariff.name,
        serverNameShort = tariff.shortName,
        isInHistory = isInHistory
    )

    /**
     * Builds a product from server payment data without billing details. paymentMethodType is
     * forced to 1 and the intro fields are nulled, so type becomes trial when freeTrialPeriod is
     * non-null and default otherwise.
     */
    constructor(
        paymentTariffId: Int,
        paymentMethodId: Int,
        name: String,
        id: String,
        price: Money,
        period: ProductPeriodType,
        freeTrialPeriod: ProductTrialPeriod?,
        options: List<Option>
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
        state = null,
        options = options,
        paymentMethodType = 1,
        paymentMethodId = paymentMethodId,
        paymentTariffId = paymentTariffId
    )

    /**
     * Compares every constructor property in declaration order. The derived type is not compared,
     * but it follows from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (price != other.price) return false
        if (introductoryPrice != other.introductoryPrice) return false
        if (period != other.period) return false
        if (freeTrialPeriod != other.freeTrialPeriod) return false
        if (introductoryPeriod != other.introductoryPeriod) return false
        if (skuDetailsJson != other.skuDetailsJson) return false
        if (purchaseType != other.purchaseType) return false
        if (state != other.state) return false
        if (options != other.options) return false
        if (serverName != other.serverName) return false
        if (serverNameShort != other.serverNameShort) return false
        if (isInHistory != other.isInHistory) return false
        if (paymentMethodType != other.paymentMethodType) return false
        if (paymentMethodId != other.paymentMethodId) return false
        if (paymentTariffId != other.paymentTariffId) return false

        return true
    }

    /**
     * Combines the same fields as equals with the 31 multiplier, and null values contribute 0, so
     * equal products get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (introductoryPrice?.hashCode() ?: 0)
        result = 31 * result + period.hashCode()
        result = 31 * result + (freeTrialPeriod?.hashCode() ?: 0)
        result = 31 * result + (introductoryPeriod?.hashCode() ?: 0)
        result = 31 * result + skuDetailsJson.hashCode()
        result = 31 * result + (purchaseType?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + options.hashCode()
        result = 31 * result + serverName.hashCode()
        // hashCode on a nullable String returns 0 for null, which matches the explicit null
        // handling of the other fields.
        result = 31 * result + (serverNameShort.hashCode())
        result = 31 * result + (if (isInHistory) 1 else 0)
        result = 31 * result + paymentMethodType.hashCode()
        result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (paymentTariffId?.hashCode() ?: 0)
        return result
    }
}
