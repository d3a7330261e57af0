/*
 * Closed set of destinations that BoneTvRouter.navigateTo accepts; it is sealed, so a when over it
 * can be exhaustive.
 */
package ru.lorveren.moretv.router_tv

sealed class TvScreen {

    object SubscriptionManagerScreen : TvScreen()

    object DeveloperScreen : TvScreen()

    /**
     * Only destination with arguments; data-class equality compares all three fields.
     */
    data class ProjectScreenTrack(
        val projectId: Int,
        val trackId: Int,
        val isLuckyFeature: Boolean,
    ) : TvScreen()

    object TvSupportScreen : TvScreen()

    object LogoutConfirmScreen : TvScreen()

    object RegisterFlowScreen : TvScreen()

    object CardInputFlowScreen : TvScreen()

    object AgreementScreen : TvScreen()

    object PrivacyScreen : TvScreen()
}
