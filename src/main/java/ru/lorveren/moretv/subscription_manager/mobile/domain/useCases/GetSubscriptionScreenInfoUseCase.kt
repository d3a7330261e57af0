/*
 * Turns one subscription into an ordered list of labelled fields for the subscription screen. The
 * list always has five rows: period, price, auto-renew, date and payment method. A promo-code row
 * is put before them when a promo code is active and an end date exists. Each row's label, value
 * and optional extra text are chosen from string resources and the subscription's flags. The same
 * few flags (isAutoRenewing, isMapPayment, promocodeActivatedId, isHold) steer several rows at
 * once, so changing how one flag is read affects more than one field.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import android.app.Application

import com.github.debop.kodatimes.toDateTime

import org.joda.time.DateTime
import org.joda.time.Days

import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros
import ru.lorveren.moretv.purchase_api.extensions.getPriceWithoutZeros
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDiscountPriceText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDurationText
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getTimeLeftString
import ru.lorveren.moretv.subscription_manager.mobile.extensions.isAppliedOfferOn1Month

class GetSubscriptionScreenInfoUseCase(private val application: Application) {

    internal operator fun invoke(subscription: PaymentSubscriptionV3): List<SubscriptionFieldInfo> {
        val fieldInfoList = mutableListOf<SubscriptionFieldInfo>()
        val endDate = subscription.endAt.toDateTime()
        // This is the discount price from the modifier, used in the price row when a one-month
        // offer applies.
        val modifierPrice = subscription.subscriptionModifier?.benefits?.discount?.value
        if (subscription.promocodeActivatedId != null && endDate != null) {
            // Whole days are counted between the local date-times, plus one, so the current
            // partial day counts. For example, an end 10 hours away gives 0 + 1 = 1, and an end 36
            // hours away gives 1 + 1 = 2.
            val daysLeft = Days.daysBetween(DateTime().toLocalDateTime(), endDate.toLocalDateTime()).days + 1
            // Both plural forms are chosen by the same count and passed into the format together
            // with the number itself, in the order: phrase, number, day word.
            val daysLeftSingular = application.resources.getQuantityString(R.plurals.days, daysLeft, daysLeft)
            val daysLeftString = application.resources.getQuantityString(R.plurals.plurals_days_left, daysLeft, daysLeft)
            fieldInfoList += SubscriptionFieldInfo(
                fieldType = SubscriptionFieldType.PROMOCODE,
                fieldLabel = application.getString(R.string.subscription_screen_activate_promocode),
                fieldStringValue = application.getString(R.string.subscription_days_left, daysLeftString, daysLeft.toString(), daysLeftSingular))
        }
        // This row is always added, and its value is empty when tariffDuration is null.
        fieldInfoList += SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PERIOD,
            fieldLabel = application.getString(R.string.subscription_screen_subscription_period),
            fieldStringValue = subscription.tariffDuration?.getDurationText(application) ?: "")
        // Trials get the "price later" label. When a one-month offer applies, a discount text
        // exists and the subscription auto-renews, the main value is the modifier's discount price
        // with currency. In that case the optional value holds the full price without currency.
        // Otherwise the main value is the payment price and the optional value is null. The
        // three-part condition is written twice, so both copies must change together. Missing
        // amounts become 0.0 and missing currencies become "RUB".
        fieldInfoList += SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PRICE,
            fieldLabel = if (subscription.isTrial) application.getString(R.string.subscription_screen_subscription_price_later) else application.getString(R.string.subscription_screen_subscription_price),
            fieldStringValue = if (subscription.subscriptionModifier?.isAppliedOfferOn1Month() == true
                && subscription.getDiscountPriceText() != null
                && subscription.isAutoRenewing
            ) (modifierPrice?.amount ?: 0.0).getPriceWithCurrencyWithoutZeros(modifierPrice?.currency ?: "RUB")
            else (subscription.paymentMethodPrice?.amount ?: 0.0).getPriceWithCurrencyWithoutZeros(subscription.paymentMethodPrice?.currency ?: "RUB"),
            fieldOptionalStringValue = if (subscription.subscriptionModifier?.isAppliedOfferOn1Month() == true && subscription.getDiscountPriceText() != null && subscription.isAutoRenewing)
                (subscription.paymentMethodPrice?.amount ?: 0.0).getPriceWithoutZeros()
            else null
        )
        // The status text is always set. The toggle value is given only for map payments with no
        // active promo code, and is null otherwise. In that same case, the hint text appears only
        // when renewal is off.
        fieldInfoList += SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.AUTO_RENEW,
            fieldLabel = application.getString(R.string.subscription_screen_subscription_renew),
            fieldStringValue = application.getString(if (subscription.isAutoRenewing) R.string.subscription_renewed_status_enabled else R.string.subscription_renewed_status_disabled),
            fieldBooleanValue = if (subscription.isMapPayment && subscription.promocodeActivatedId == null) subscription.isAutoRenewing else null,
            fieldOptionalStringValue = if (subscription.isMapPayment && !subscription.isAutoRenewing && subscription.promocodeActivatedId == null) application.getString(R.string.auto_renew_subscription) else null
        )
        // A held subscription changes only the row type. The label and date logic stay the same,
        // and the value is empty when there is no end date.
        fieldInfoList += SubscriptionFieldInfo(
            fieldType = if (subscription.isHold) SubscriptionFieldType.HOLD else SubscriptionFieldType.START_OR_END_DATE,
            fieldLabel = application.getString(
                if (!subscription.isAutoRenewing) {
                    R.string.subscription_screen_subscription_end_day
                } else {
                    // Only the exact state "NEW_TRIAL" selects the first-payment label, and any
                    // other auto-renewing state gets the next-payment label.
                    if (subscription.state == "NEW_TRIAL") R.string.subscription_screen_subscription_first_pay else R.string.subscription_screen_subscription_next_pay
                }
            ),
            fieldStringValue = endDate?.toString("dd.MM.yyyy") ?: ""
        )
        // In the optional text, the first matching branch wins. A promo code with no card takes
        // priority. A promo code with a card falls through to the later checks.
        fieldInfoList += SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PAYMENT_TYPE,
            fieldLabel = application.getString(R.string.subscription_screen_subscription_payment_method),
            fieldStringValue = if (subscription.promocodeActivatedId != null) application.getString(R.string.payed_by_promo_code) else subscription.paymentMethodType.toString(),
            fieldOptionalStringValue = when {
                (subscription.promocodeActivatedId != null && subscription.card == null) -> application.getString(R.string.auto_renew_subscription_more_description)
                (!subscription.isAutoRenewing && subscription.isMapPayment) -> {
                    // The time-left text may be null, and then the version without a time is used.
                    // A held subscription gets null here, and the store branches below are not
                    // tried.
                    val timeLeftString = application.resources.getTimeLeftString(endDate)
                    if (!subscription.isHold)
                        if (timeLeftString != null) {
                            application.getString(R.string.auto_renew_subscription_description_disabled_format, timeLeftString)
                        } else {
                            application.getString(R.string.auto_renew_subscription_description_disabled)
                        }
                    else null
                }
                // The App Store and Google Play texts are reached only when neither branch above
                // matched.
                subscription.isAppleStorePayment -> application.getString(R.string.auto_renew_subscription_description_apple)
                subscription.isGooglePlayPayment -> application.getString(R.string.auto_renew_subscription_description_google)
                else -> null
            }
        )
        return fieldInfoList
    }
}
