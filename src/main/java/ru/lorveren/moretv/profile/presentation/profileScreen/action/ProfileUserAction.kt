/*
 * Lists the user events on the profile screen as one sealed hierarchy. Events without data are
 * singleton objects, while events that carry data (a link, a permission result, a clicked item,
 * gifted days) are data classes compared by value. `logName` gives each event a readable name
 * built from its runtime class.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.action

import ru.lorveren.moretv.profile.domain.model.GiftedDays
import ru.lorveren.moretv.profile.domain.model.ProfileItemType

sealed class ProfileUserAction {
    object FooterAppVersionLongClick : ProfileUserAction()

    object FooterRestoreSubscriptionClick : ProfileUserAction()

    object NotificationsBannerClick : ProfileUserAction()

    data class OpenWink(val link: String) : ProfileUserAction()

    data class PermissionChanged(val isGranted: Boolean) : ProfileUserAction()

    object PermissionRequested : ProfileUserAction()

    data class ProfileItemClick(val item: ProfileItemType) : ProfileUserAction()

    object PromoCardButtonClick : ProfileUserAction()

    object RemoveAccountClick : ProfileUserAction()

    object SettingsOpened : ProfileUserAction()

    data class UserCardInfoActivatePresentClick(val giftedDays: GiftedDays) : ProfileUserAction()

    object UserCardInfoActivateSaleClick : ProfileUserAction()

    object UserCardInfoAddEmailClick : ProfileUserAction()

    object UserCardInfoAddEmailPresentClick : ProfileUserAction()

    object UserCardInfoConfirmEmailClick : ProfileUserAction()

    object UserCardInfoResendEmailClick : ProfileUserAction()

    object UserCardInfoSaveSubscriptionClick : ProfileUserAction()

    object UserCardUnauthorizedClick : ProfileUserAction()

    object UserSubscriptionHoldClick : ProfileUserAction()

    object UserSubscriptionHoldRulesClick : ProfileUserAction()

    /**
     * Computed on each read from the instance's runtime class, so a new subclass gets a name with
     * no extra code.
     */
    val logName: String get() = when (this) {
        is ProfileItemClick -> "${this.javaClass.simpleName}:${item.javaClass.simpleName}"
        else -> this.javaClass.simpleName
    }
}
