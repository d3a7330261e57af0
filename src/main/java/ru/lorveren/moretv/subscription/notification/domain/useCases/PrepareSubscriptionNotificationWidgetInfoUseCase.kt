/*
 * Builds the display model for the subscription notification widget from a payment subscription.
 * It counts the whole days left until the subscription ends, turns that count into a localized
 * phrase, and fills one of two layouts chosen by isNew. The new layout puts the phrase into the
 * body text next to the optional posters. The old layout puts it into the title and leaves the
 * text and posters null.
 */
package ru.lorveren.moretv.subscription.notification.domain.useCases

import android.app.Application
import com.github.debop.kodatimes.toDateTime
import org.joda.time.DateTime
import org.joda.time.Days
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.subscription.notification.R
import ru.lorveren.moretv.subscription.notification.domain.models.ProjectPoster
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo

class PrepareSubscriptionNotificationWidgetInfoUseCase(private val application: Application) {

    operator fun invoke(
        isNew: Boolean,
        subscription: PaymentSubscriptionV3,
        projectPosters: List<ProjectPoster>?,
    ): SubscriptionNotificationWidgetInfo {
        // A missing end date falls back to now, which gives zero remaining days.
        val endDate = subscription.endAt?.toDateTime() ?: DateTime()
        // Only whole days count, and the fraction is dropped: an end 2.5 days ahead gives 2, and
        // an end in the past gives a negative count.
        val remainingDays = Days.daysBetween(DateTime().toLocalDateTime(), endDate.toLocalDateTime()).days
        // Only the plural word is fetched here; the number itself is put in front of it on the
        // next step.
        val daysText = application.resources.getQuantityString(
            R.plurals.days,
            remainingDays
        )
        val daysCounter = "$remainingDays $daysText"

        return if (isNew) {
            SubscriptionNotificationWidgetInfo(
                isNew = true,
                title = application.getString(R.string.notification_disable_subscription_title_variant_b),
                text = application.getString(R.string.notification_disable_subscription_text_format_variant_b, daysCounter),
                projects = projectPosters,
                buttonRestore = application.getString(R.string.notification_disable_subscription_button_enable_variant_b),
                buttonClose = application.getString(R.string.notification_disable_subscription_button_close_variant_b),
            )
        } else {
            SubscriptionNotificationWidgetInfo(
                isNew = false,
                title = application.getString(R.string.notification_disable_subscription_text_format_variant_a, daysCounter),
                text = null,
                projects = null,
                buttonRestore = application.getString(R.string.notification_disable_subscription_button_enable_variant_a),
                buttonClose = application.getString(R.string.notification_disable_subscription_button_close_variant_a),
            )
        }
    }
}
