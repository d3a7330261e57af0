/*
 * Declares navigation destinations as values of one sealed hierarchy, so a `when` over a Screen
 * can be checked for exhaustiveness. Destinations without arguments are singleton objects and
 * compare by identity. Destinations with arguments are data classes whose generated equals,
 * hashCode and copy cover every constructor property, including the function-typed callbacks that
 * some screens carry.
 */
package ru.lorveren.moretv.router

import java.util.Date
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.purchase_api.models.Product

sealed class Screen {
    /**
     * Equality includes the callback reference, so two instances with the same projectId but
     * separately created lambdas are not equal.
     */
    data class ImLuckyScreen(
        val projectId: Int?,
        val navigateToProjectScreen: (Int, Int) -> Unit,
    ) : Screen()

    object Agreement : Screen()
    object Privacy : Screen()
    object PrivacyAndAgreement : Screen()
    object TvConnectionScreen : Screen()
    object ShowHoldRulesScreen : Screen()
    object MailConfirmMotivationAddScreen : Screen()
    data class MailConfirmMotivationSuccessScreen(
        val days: Int
    ) : Screen()

    /**
     * ShowProlongationModifier has the same three fields but is a separate type, so instances of
     * the two with equal values are never equal to each other.
     */
    data class ShowOfferModifier(
        val modifierId: Int,
        val showCancelSubscription: Boolean,
        val closeParent: Boolean
    ) : Screen()

    data class DisableAutoRenew(
        val closeParent: Boolean
    ) : Screen()

    object ShowOfferSuccess : Screen()
    data class ShowWinkProject(
        val position: Int,
    ) : Screen()

    data class ShowProlongationModifier(
        val modifierId: Int,
        val showCancelSubscription: Boolean,
        val closeParent: Boolean
    ) : Screen()

    /**
     * Both ids are nullable, so this screen can be requested with neither, one or both of them
     * set.
     */
    data class ShowWheelOfFortune(
        val offerId: Int?,
        val prolongationId: Int?,
        val closeParent: Boolean
    ) : Screen()

    data class ShowCancelSubscriptionWinkInfo(
        val closeParent: Boolean
    ) : Screen()

    object SubscriptionManagerScreen : Screen()
    object ChatScreen : Screen()
    object FavoritesScreen : Screen()

    object DeveloperScreen : Screen()

    object FAQScreen : Screen()

    object NotificationsScreen : Screen()

    object AddEmailScreen : Screen()

    object ContinueWatchingSettingsScreen : Screen()

    /**
     * The two callbacks take part in equals and hashCode along with the title.
     */
    data class ShowAvodScreen(
        val title: String,
        val onClickBuy: () -> Unit,
        val onClickClose: () -> Unit,
    ) : Screen()

    data class ShowHoldScreen(
        val screen: String
    ) : Screen()

    data class ProjectScreen(
        val projectId: Int,
    ) : Screen()

    data class ProjectCastScreen(
        val projectId: Int,
    ) : Screen()

    data class ProjectDescriptionScreen(
        val projectId: Int,
        val projectTitle: String,
        val minAge: Int,
        val hasSeasons: Boolean,
        val ratingIMDB: Double?,
        val ratingKinopoisk: Double?,
        val year: String?,
        val genre: String?,
        val country: String?,
        val projectDescription: String?,
        val subscriptionText: String?,
    ) : Screen()

    data class TrackDescriptionScreen(
        val title: String?,
        val description: String?,
    ) : Screen()

    data class WatchedAlongWithProject(
        val projectId: Int
    ) : Screen()

    data class ProjectSeriesScreen(
        val projectId: Int,
        val projectTitle: String,
        val onTrackClick: (Int) -> Unit
    ) : Screen()

    /**
     * isLuckyFeature has no default and follows defaulted parameters, so a caller that skips
     * defaults must name it, for example ProjectScreenTrack(projectId = 1, trackId = 2,
     * isLuckyFeature = false).
     */
    data class ProjectScreenTrack(
        val projectId: Int,
        val trackId: Int,
        val forceLandscape: Boolean = false,
        val isRestartWatchingEnabled: Boolean = true,
        val isLuckyFeature: Boolean,
        val isCloseParent: Boolean = false,
    ) : Screen()

    data class PersonScreen(
        val personId: Int
    ) : Screen()

    data class PersonDescriptionScreen(
        val name: String,
        val description: String,
    ) : Screen()

    /**
     * Every parameter has a default, so PaywallScreen() is valid, with all flags false and
     * productPeriod null.
     */
    data class PaywallScreen(
        val openLongTermTariffs: Boolean = false,
        val closeBone: Boolean = false,
        val fromProfile: Boolean = false,
        val isWelcome: Boolean = false,
        val productPeriod: String? = null,
    ) : Screen()

    /**
     * The callbacks default to empty lambdas, so a caller can pass only the ones it needs.
     */
    data class LoginScreen(
        val onLoginSuccess: () -> Unit = {},
        val onRegisterSuccess: () -> Unit = {},
        val closeFlowAfterSuccess: Boolean = false,
    ) : Screen()

    /**
     * projectId here is a nullable String, unlike the Int ids of the other project screens.
     */
    data class PurchaseSelectionScreen(
        val projectId: String?,
    ) : Screen()

    data class BuySubscription(
        val product: Product,
    ) : Screen()

    data class AllProjects(
        val projectId: Int,
    ) : Screen()

    data class OpenWink(
        val link: String
    ) : Screen()

    /**
     * copy() is shallow, so a copied dialog shares the same mutable Date instance as the original.
     */
    data class DescriptionBottomSheetDialog(
        val description: String,
        val title: String,
        val countryName: String,
        val genresName: String,
        val releaseDate: Date?,
        val minAge: Int,
        val rating: Float?
    ) : Screen()

    /**
     * galleryImage may be null, so code building this screen must handle a share without an image.
     */
    data class ProjectShareScreen(
        val canonicalUrl: String,
        val projectId: Int,
        val galleryImage: GalleryImage?,
    ) : Screen()

    data class RemoveAccountScreen(
        val hasSubscription: Boolean
    ) : Screen()
}
