/*
 * Maps each Screen request to a navigation action on a host Bone. Each branch builds the target
 * bone from the screen's fields and then shows or presents it; for the external link case, it
 * starts an Android activity instead. BoneRouterImpl holds only a Context, which it uses for
 * string resources, the tablet check and launching intents. The host bone is passed in on each
 * call, so the router keeps no navigation state between calls. Several branches dismiss the host
 * right after opening the new bone, so the new screen replaces the caller instead of stacking over
 * it, and Screen types with no branch fall into an empty else and cause no navigation.
 */
package ru.lorveren.moretv.navigation.tempRefactoringRouter

import android.content.Context
import android.content.Intent
import android.net.Uri

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone
import ru.lorveren.moretv.avod.mobile.presentation.AvodBottomDialogBone
import ru.lorveren.moretv.avod.mobile.presentation.AvodDialogBone
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.cast.presentation.castScreen.CastBone
import ru.lorveren.moretv.continuewatching.presentation.settingsScreen.ContinueWatchingSettingsBone
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.im_lucky.presentation.LuckyFragmentBone
import ru.lorveren.moretv.modules.compilation.NewProjectsCompilationBone
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType
import ru.lorveren.moretv.modules.developers.developers.DeveloperBone
import ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationAddBone
import ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationSuccessBone
import ru.lorveren.moretv.modules.onboarding.PurchaseSelectionBone
import ru.lorveren.moretv.modules.person.PersonBone
import ru.lorveren.moretv.modules.profile.AddEmailBone
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.notifications.presentation.notificationsScreen.NotificationsBone
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone
import ru.lorveren.moretv.person.presentation.personDescriptionDialog.PersonDescriptionBone
import ru.lorveren.moretv.presentation.FavoritesBone
import ru.lorveren.moretv.project.presentation.projectDescriptionScreen.ProjectDescriptionBone
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareBone
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.ProjectSeriesBone
import ru.lorveren.moretv.project_series.presentation.trackDescriptionScreen.TrackDescriptionBone
import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenForPrepare
import ru.lorveren.moretv.remove_account.presentation.RemoveAccountBone
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.subscription.offer.presentation.main.OfferBone
import ru.lorveren.moretv.subscription.offer.presentation.success.OfferSuccessBone
import ru.lorveren.moretv.subscription.prolongation.presentation.ProlongationBone
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.DisableAutoRenewBone
import ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.WinkSubscriptionInfoBone
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.SubscriptionManagerBone
import ru.lorveren.moretv.support.ui.chat.ChatBone
import ru.lorveren.moretv.tvconnection.presentation.TvConnectionBone
import ru.lorveren.moretv.ui.DescriptionDialogBone
import ru.lorveren.moretv.webdocument.domain.PageData
import ru.lorveren.moretv.webdocument.presentation.singleScreenHost.WebDocumentSingleHostBone
import ru.lorveren.moretv.webdocument.presentation.tabsScreenHost.WebDocumentTabHostBone
import ru.lorveren.moretv.wheel_of_fortune.presentation.WheelOfFortuneBone
import ru.lorveren.moretv.wink.shelf.presentation.modal.WinkProjectBottomBone
import ru.lorveren.moretv.wink.shelf.presentation.modal.WinkProjectDialogBone

/**
 * Apart from the injected context there are no fields, so one instance can serve any number of
 * host bones. The context itself is never handed to the created bones; only strings resolved from
 * it are.
 */
class BoneRouterImpl(
    private val context: Context
) : BoneRouter {

    /**
     * Dispatches on the runtime type of screen. Smart casting lets each branch read the properties
     * of its own Screen subtype. The method returns nothing, so a caller cannot tell whether a
     * screen was opened, ignored by the else branch, or skipped because no app could handle a
     * link.
     */
    override fun navigateTo(hostBone: Bone, screen: Screen) {
        // Branches differ in two ways that matter when adding a screen: whether the bone goes
        // through show or present, and whether the host is dismissed afterwards. Copy the
        // neighbour whose behaviour matches rather than mixing the two calls.
        when (screen) {
            is Screen.LoginScreen ->
                hostBone.show(
                    LoginBone(
                        onLoginSuccess = screen.onLoginSuccess,
                        onRegisterSuccess = screen.onRegisterSuccess,
                        closeFlowAfterSuccess = screen.closeFlowAfterSuccess,
                    )
                )
            is Screen.ProjectScreen ->
                hostBone.show(ProjectBone(projectId = screen.projectId))
            is Screen.ProjectScreenTrack -> {
                // The lucky-feature flag is passed as isVisibleSearchAgainButton. A track opened
                // from the lucky flow therefore gets that button, while other track openings pass
                // false or whatever the screen carries.
                hostBone.show(
                    ProjectBone(
                        projectId = screen.projectId,
                        trackId = screen.trackId,
                        forceLandscape = screen.forceLandscape,
                        isRestartWatchingEnabled = screen.isRestartWatchingEnabled,
                        isVisibleSearchAgainButton = screen.isLuckyFeature
                    )
                )
                // The host asks for the project first and then closes itself. With isCloseParent
                // false, the host stays underneath the project screen.
                if (screen.isCloseParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.FavoritesScreen ->
                hostBone.show(FavoritesBone())
            is Screen.ChatScreen ->
                hostBone.show(ChatBone())
            is Screen.FAQScreen -> {
                // The slug "faq" selects which document is loaded, while the title comes from the
                // cast module's R. Changing the slug changes the document; changing the string
                // only changes the header.
                val item = PageData(
                    title = context.getString(R.string.support_webview_screen_faq_title),
                    page = "faq"
                )
                // A single-page host, in contrast with the tab host used below for the agreement
                // and privacy pair.
                hostBone.show(WebDocumentSingleHostBone(pageData = item))
            }
            is Screen.PaywallScreen -> {
                // Parameter names change on the way: productPeriod becomes tariffPeriod,
                // openLongTermTariffs becomes showLongTariffsByDefault, and fromProfile becomes
                // isFromProfile. Search by both names when tracing a flag.
                hostBone.present(
                    PaywallBone(
                        tariffPeriod = screen.productPeriod,
                        showLongTariffsByDefault = screen.openLongTermTariffs,
                        isFromProfile = screen.fromProfile,
                        isWelcome = screen.isWelcome,
                    )
                )
                // When closeBone is true, the calling bone closes after the paywall is presented.
                // The present request is made while the host is still open, and the dismiss
                // follows it.
                if (screen.closeBone) {
                    hostBone.dismiss()
                }
            }
            is Screen.SubscriptionManagerScreen ->
                hostBone.show(SubscriptionManagerBone())
            is Screen.NotificationsScreen ->
                hostBone.show(NotificationsBone())
            is Screen.MailConfirmMotivationAddScreen ->
                hostBone.show(MailConfirmMotivationAddBone(days = 2))
            is Screen.AddEmailScreen ->
                hostBone.show(AddEmailBone())
            is Screen.PrivacyAndAgreement -> {
                // Tab order follows list order: agreement first, privacy second. Both titles here
                // come from the cast module's R.
                val items = listOf(
                    PageData(
                        title = context.getString(R.string.support_webview_screen_terms_title),
                        page = "agreement"
                    ), PageData(
                        title = context.getString(R.string.support_webview_screen_privacy_title),
                        page = "privacy"
                    )
                )
                // A single host holds both documents as tabs, so the user switches between them
                // within one screen.
                hostBone.show(WebDocumentTabHostBone(pageDataList = items))
            }
            is Screen.Agreement -> {
                // The title comes from the com.elbenia.mobile resources, not from the
                // imported R used by the FAQ and tab titles. The slug is what selects the page.
                val item = PageData(
                    title = context.getString(com.elbenia.mobile.R.string.screen_name_agreement),
                    page = "agreement"
                )
                hostBone.show(WebDocumentSingleHostBone(pageData = item))
            }
            is Screen.Privacy -> {
                // Uses the same slug as the second tab of PrivacyAndAgreement, opened on its own
                // in a single-page host.
                val item = PageData(
                    title = context.getString(com.elbenia.mobile.R.string.screen_name_privacy),
                    page = "privacy"
                )
                hostBone.show(WebDocumentSingleHostBone(pageData = item))
            }
            is Screen.ContinueWatchingSettingsScreen ->
                hostBone.show(ContinueWatchingSettingsBone())
            is Screen.TvConnectionScreen ->
                hostBone.show(TvConnectionBone())
            is Screen.DeveloperScreen ->
                hostBone.present(DeveloperBone())
            is Screen.MailConfirmMotivationSuccessScreen ->
                hostBone.show(MailConfirmMotivationSuccessBone(days = screen.days))
            is Screen.DescriptionBottomSheetDialog -> {
                // All seven fields are passed through unchanged, with no formatting or null
                // handling here. Whatever is shown for a missing country, genre list or rating is
                // decided by the dialog bone.
                hostBone.present(
                    DescriptionDialogBone(
                        description = screen.description,
                        title = screen.title,
                        countryName = screen.countryName,
                        genresName = screen.genresName,
                        releaseDate = screen.releaseDate,
                        minAge = screen.minAge,
                        rating = screen.rating
                    )
                )
            }
            is Screen.ProjectCastScreen -> {
                // The project id is the only value handed to CastBone, and it is passed
                // positionally.
                hostBone.present(
                    CastBone(screen.projectId)
                )
            }
            is Screen.PersonScreen -> {
                hostBone.show(
                    PersonBone(personId = screen.personId)
                )
            }
            is Screen.AllProjects -> {
                // This branch and the next reuse NewProjectsCompilationBone with the screen's
                // projectId as collectionId. Only the ProjectsDataType differs, SameProjects here
                // and WidgetWatchedAlongWithProject below, so the type decides which list the bone
                // fills.
                hostBone.show(
                    NewProjectsCompilationBone(
                        collectionId = screen.projectId,
                        type = ProjectsDataType.SameProjects,
                    )
                )
            }
            is Screen.WatchedAlongWithProject -> {
                // Same bone as AllProjects; only the data type selects the widget list.
                hostBone.show(
                    NewProjectsCompilationBone(
                        collectionId = screen.projectId,
                        type = ProjectsDataType.WidgetWatchedAlongWithProject,
                    )
                )
            }
            is Screen.BuySubscription -> {
                // No bone is built here. The product is handed to the
                // openProcessingScreenForPrepare extension, which decides what is opened on the
                // host.
                hostBone.openProcessingScreenForPrepare(screen.product)
            }
            is Screen.RemoveAccountScreen -> {
                // The subscription flag is passed positionally and fixed at navigation time.
                hostBone.present(
                    RemoveAccountBone(screen.hasSubscription)
                )
            }
            is Screen.ShowProlongationModifier -> {
                // The subscription screens that follow (prolongation, offer, wheel of fortune,
                // disable auto-renew, Wink info) share one pattern: present the new bone, then
                // dismiss the host if closeParent is set. This lets each step replace the previous
                // one instead of piling modals on top of each other.
                hostBone.present(
                    ProlongationBone(
                        modifierId = screen.modifierId,
                        showCancelSubscription = screen.showCancelSubscription
                    )
                )
                // With closeParent false, the caller stays open beneath the prolongation screen.
                if (screen.closeParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.ShowOfferModifier -> {
                hostBone.present(
                    OfferBone(
                        modifierId = screen.modifierId,
                        showCancelSubscription = screen.showCancelSubscription
                    )
                )
                if (screen.closeParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.ShowWheelOfFortune -> {
                // Both the offer id and the prolongation id are forwarded together exactly as the
                // screen carried them.
                hostBone.present(
                    WheelOfFortuneBone(
                        offerId = screen.offerId,
                        prolongationId = screen.prolongationId,
                    )
                )
                if (screen.closeParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.DisableAutoRenew -> {
                // DisableAutoRenewBone takes no arguments; closeParent is the only field of this
                // screen that is read.
                hostBone.present(DisableAutoRenewBone())
                if (screen.closeParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.ShowOfferSuccess -> {
                // Unlike the neighbouring steps, this branch never dismisses its host.
                hostBone.present(OfferSuccessBone())
            }
            is Screen.PersonDescriptionScreen -> {
                hostBone.present(
                    PersonDescriptionBone(
                        name = screen.name,
                        description = screen.description
                    )
                )
            }
            is Screen.ProjectSeriesScreen -> {
                // onTrackClick is the caller's callback. A track chosen in the series list is
                // handled by whoever requested this screen, not by the router.
                hostBone.present(
                    ProjectSeriesBone(
                        projectId = screen.projectId,
                        projectTitle = screen.projectTitle,
                        onTrackClick = screen.onTrackClick
                    )
                )
            }
            is Screen.TrackDescriptionScreen -> {
                hostBone.present(
                    TrackDescriptionBone(
                        title = screen.title,
                        description = screen.description
                    )
                )
            }
            is Screen.ProjectDescriptionScreen -> {
                // All eleven values, including both ratings and subscriptionText, are forwarded as
                // given, and the router neither adds nor checks anything.
                hostBone.present(
                    ProjectDescriptionBone(
                        projectId = screen.projectId,
                        projectTitle = screen.projectTitle,
                        minAge = screen.minAge,
                        hasSeasons = screen.hasSeasons,
                        ratingIMDB = screen.ratingIMDB,
                        ratingKinopoisk = screen.ratingKinopoisk,
                        year = screen.year,
                        genre = screen.genre,
                        country = screen.country,
                        projectDescription = screen.projectDescription,
                        subscriptionText = screen.subscriptionText
                    )
                )
            }
            is Screen.ProjectShareScreen -> {
                hostBone.present(
                    ProjectShareBone(
                        projectId = screen.projectId,
                        canonicalUrl = screen.canonicalUrl,
                        galleryImage = screen.galleryImage
                    )
                )
            }
            is Screen.ShowAvodScreen -> {
                // The device class is checked on every call, so the same screen yields a dialog
                // bone on tablets and a bottom dialog bone otherwise. Declaring the value as
                // AvodPopupBone lets one present call serve either case. The close and buy actions
                // are the caller's callbacks in both.
                val bone: AvodPopupBone = if (context.isTablet()) {
                    AvodDialogBone(
                        title = screen.title,
                        onClickCloseAction = screen.onClickClose,
                        onClickBuyAction = screen.onClickBuy
                    )
                } else {
                    AvodBottomDialogBone(title = screen.title,
                            onClickCloseAction = screen.onClickClose,
                            onClickBuyAction = screen.onClickBuy)
                }
                hostBone.present(bone)
            }
            is Screen.OpenWink -> {
                // The Wink link goes to another app rather than to a bone, so hostBone is not used
                // here. Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from
                // a context that is not an Activity, which this injected context may be.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(screen.link)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // resolveActivity returns null when no installed app can handle the intent.
                // Checking first avoids ActivityNotFoundException from startActivity; in that case
                // nothing opens and the caller is not told.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            is Screen.ShowCancelSubscriptionWinkInfo -> {
                // Follows the same present-then-dismiss pattern as the other subscription steps
                // above.
                hostBone.present(WinkSubscriptionInfoBone())
                if (screen.closeParent) {
                    hostBone.dismiss()
                }
            }
            is Screen.ImLuckyScreen -> hostBone.present(LuckyFragmentBone(currentProjectId = screen.projectId))

            is Screen.ShowHoldScreen -> {
                // The screen carries a nested screen value, which the hold bone receives
                // unchanged; the router does not look inside it.
                hostBone.present(SubscriptionHoldBone(
                    screen = screen.screen
                ))
            }
            is Screen.ShowHoldRulesScreen -> {
                // Reuses the agreement slug and title from the Agreement branch, but presents the
                // host instead of showing it.
                val item = PageData(
                    title = context.getString(com.elbenia.mobile.R.string.screen_name_agreement),
                    page = "agreement"
                )
                hostBone.present(WebDocumentSingleHostBone(pageData = item))
            }
            is Screen.ShowWinkProject -> {
                // Uses the same tablet split as the AVOD branch, with Phalanx as the common type.
                // The position goes to whichever bone is chosen.
                val bone: Phalanx = if (context.isTablet()) {
                    WinkProjectDialogBone(position = screen.position)
                } else {
                    WinkProjectBottomBone(position = screen.position)
                }
                hostBone.present(bone)
            }
            is Screen.PurchaseSelectionScreen ->
                hostBone.present(PurchaseSelectionBone(projectId = screen.projectId))
            else -> {}
        }
    }
}
