/*
 * Computes all three provider strings on every read and caches nothing. The time zone is the
 * default zone's raw offset in whole hours, formatted as a signed string. The device string comes
 * from App.isTV through the Device enum. The subscription string comes from a PurchaseService
 * fetched from the global Kodein container and is mapped to a Subscription value from the active
 * subscription and its tariff modifiers.
 */
package ru.lorveren.moretv.common.analytics.argus

import java.util.TimeZone
import kotlin.math.abs

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.AppliedTariffModifiers

class DefaultInfoProviderImpl : DefaultInfoProvider, KodeinGlobalAware {
    // Whole hours of the raw offset, e.g. "+03:00"
    override val timeZone: String
        get() = (TimeZone.getDefault().rawOffset / 3600000).let {
            // Integer division truncates toward zero, so a +5:30 zone (19800000 ms) gives 5 and
            // "+05:00". The raw offset leaves out daylight saving.
            var r = "%02d:00".format(abs(it))
            // The absolute value is formatted first and the sign is added back, so -3 gives
            // "-03:00" and zero stays unsigned as "00:00".
            r = if (it > 0) {
                "+$r"
            } else if (it < 0) {
                "-$r"
            } else {
                r
            }
            return@let r
        }

    override val device: String
        get() = (if (App.isTV) Device.ANDROID_TV else Device.ANDROID_APP).value

    override val subscription: String
        get() {
            // Looked up from the container on each read instead of being injected once.
            val purchase: PurchaseService = kodein.direct.instance()
            val sub = purchase.activeSubscription
            return if (sub == null) {
                Subscription.UNSUBSCRIBED.value
            } else {
                val modifiers = sub.appliedTariffModifiers
                // A null or empty modifier list counts as a plain subscription.
                if (modifiers.isNullOrEmpty()) {
                    Subscription.SUBSCRIBED.value
                } else {
                    // True when any of the five free-trial or introductory-price modifiers is
                    // present. A subscription that has only other modifiers falls through to
                    // UNSUBSCRIBED.
                    val tarif = modifiers.let { list ->
                        listOf<AppliedTariffModifiers>(
                            AppliedTariffModifiers.GOOGLE_FREE_TRIAL,
                            AppliedTariffModifiers.APPLE_FREE_TRIAL,
                            AppliedTariffModifiers.MAP_FREE_TRIAL,
                            AppliedTariffModifiers.GOOGLE_INTRODUCTORY_PRICE,
                            AppliedTariffModifiers.APPLE_INTRODUCTORY_PRICE
                        ).any { it in list }
                    }
                    if (tarif == true) {
                        Subscription.TRIAL.value
                    } else {
                        Subscription.UNSUBSCRIBED.value
                    }
                }
            }
        }

    enum class Subscription(val value: String) {
        UNSUBSCRIBED("unsubscribed"),
        SUBSCRIBED("subscribed"),
        TRIAL("trial")
    }

    enum class Device(val value: String) {
        ANDROID_APP("Android"),
        ANDROID_TV("AndroidTV")
    }
}
