/*
 * Computes how many whole days remain until a subscription's end date.
 */
package ru.lorveren.moretv.profile.domain.use_case

import com.github.debop.kodatimes.toDateTime
import org.joda.time.DateTime
import org.joda.time.Days
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class GetLeftDaysUseCase {
    /**
     * Both dates are compared as local date-times. A past endAt gives a negative count, and an
     * endAt that converts to null gives 0.
     */
    operator fun invoke(subscription: PaymentSubscriptionV3): Int {
        return subscription.endAt.toDateTime()
            ?.toLocalDateTime()
            ?.let { endDate ->
                Days.daysBetween(
                    DateTime().toLocalDateTime(),
                    endDate
                ).days
            } ?: 0
    }
}
