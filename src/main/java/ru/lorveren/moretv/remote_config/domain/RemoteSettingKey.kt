/*
 * Limits remote setting keys to a fixed set of string constants. Android lint checks the values
 * passed to any parameter that carries this annotation, such as the one in fetchSetting.
 */
package ru.lorveren.moretv.remote_config.domain

import androidx.annotation.StringDef

/**
 * A new key needs both a constant below and an entry in this list, or lint flags it when it is
 * passed to an annotated parameter.
 */
@StringDef(value = [
    RemoteSettingKey.NOTIFICATION_PERMISSION,
    RemoteSettingKey.WHEEL_OF_FORTUNE,
    RemoteSettingKey.TRIAL_WIDGET_ON_MAIN_SCREEN,
    RemoteSettingKey.SUBSCRIPTION_NOTIFICATION_WIDGET,
    RemoteSettingKey.SUBSCRIPTION_OFFER_MODIFIER,
    RemoteSettingKey.PAYMENT_IN_APP_NOTIFICATION,
    RemoteSettingKey.AVOD_WIDGET_ON_COVER_VIEW,
])
annotation class RemoteSettingKey {
    companion object {
        const val NOTIFICATION_PERMISSION = "profile_push"
        const val WHEEL_OF_FORTUNE = "wheelOfFortune"
        const val TRIAL_WIDGET_ON_MAIN_SCREEN = "trialWidget"
        const val SUBSCRIPTION_NOTIFICATION_WIDGET = "subscriptionNotificationWidget"
        const val SUBSCRIPTION_OFFER_MODIFIER = "subscriptionOfferModifier"
        const val PAYMENT_IN_APP_NOTIFICATION = "paymentInAppNotification"
        const val AVOD_WIDGET_ON_COVER_VIEW = "avodWidgetOnCoverView"
    }
}
