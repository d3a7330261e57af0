/*
 * Renders the Profile tab from fourteen state flows on ProfileViewModel. Each flow is collected
 * into Compose state, so any emission recomposes the screen. Every tap becomes a ProfileUserAction
 * routed back through one lambda that also carries the current Context. The screen also listens
 * for two one-shot events and scrolls the caller-owned ScrollState back to the top when either one
 * fires.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.merge
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.profile.domain.model.UserAuthInfo
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.components.footer.Footer
import ru.lorveren.moretv.profile.presentation.profileScreen.components.notificationsBanner.AnimatedNotificationsBannerCard
import ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup.AnimatedProfileGroup
import ru.lorveren.moretv.profile.presentation.profileScreen.components.promoBlock.AnimatedPromoCard
import ru.lorveren.moretv.profile.presentation.profileScreen.components.removeAccount.RemoveAccountView
import ru.lorveren.moretv.profile.presentation.profileScreen.components.userBlock.AnimatedUserBlock

/**
 * Root of the Profile tab: the user block, promo, notifications banner, the item groups, account
 * removal (signed-in users only) and the footer, in one scrolling column. Every tap goes to
 * ProfileViewModel.onUserAction.
 */
@Composable
internal fun ProfileScreen(scrollState: ScrollState, viewModel: ProfileViewModel) {
    val context = LocalContext.current
    // Capturing LocalContext here means the child components never need a Context; they only build
    // actions, and the Context is attached to each action on the way to the view model.
    val onUserAction: (ProfileUserAction) -> Unit = { viewModel.onUserAction(context, it) }

    // collectAsState on a StateFlow takes the flow's current value for the first frame, so the
    // screen never waits for an emission before drawing.
    val userAccountState by viewModel.userAccountState.stateFlow.collectAsState()
    val sendEmailConfirmationState by viewModel.sendEmailConfirmationState.stateFlow.collectAsState()
    val enableAutoRenewingState by viewModel.enableAutoRenewingState.stateFlow.collectAsState()
    val executeSaleState by viewModel.executeSaleState.stateFlow.collectAsState()
    val activatePresentState by viewModel.activatePresentState.stateFlow.collectAsState()
    val giftForEmailConfirmationState by viewModel.giftForEmailConfirmationState.stateFlow.collectAsState()
    val promoState by viewModel.promoState.stateFlow.collectAsState()
    val notificationsBannerState by viewModel.notificationsBannerState.stateFlow.collectAsState()
    val favoritesGroupState by viewModel.favoritesGroupState.stateFlow.collectAsState()
    val helpGroupState by viewModel.helpGroupState.stateFlow.collectAsState()
    val settingsGroupState by viewModel.settingsGroupState.stateFlow.collectAsState()
    val logoutGroupState by viewModel.logoutGroupState.stateFlow.collectAsState()
    val footerState by viewModel.footerState.stateFlow.collectAsState()
    val authState by viewModel.authState.stateFlow.collectAsState()

    // A sent confirmation or a renewed subscription changes the user card, so the list goes back
    // to the top where the card stands.
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, the collector restarts only when a different view model is passed,
        // and it is cancelled when the screen leaves composition. Events are handled one at a
        // time: each animateScrollTo(0) suspends until it finishes before the next event is taken.
        merge(viewModel.emailSentSuccessEvent, viewModel.enableAutorenewingSuccessEvent)
            .collect { scrollState.animateScrollTo(0) }
    }

    // verticalScroll comes before the status and navigation bar paddings, so the insets sit inside
    // the scrolled content and scroll away with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(black)
            .verticalScroll(scrollState)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        AnimatedUserBlock(
            userAccountState = userAccountState,
            sendEmailConfirmationState = sendEmailConfirmationState,
            enableAutoRenewingState = enableAutoRenewingState,
            executeSaleState = executeSaleState,
            activatePresentState = activatePresentState,
            giftForEmailConfirmationState = giftForEmailConfirmationState,
            onUserAction = onUserAction
        )

        AnimatedPromoCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            promoState = promoState,
            onUserAction = onUserAction
        )

        AnimatedNotificationsBannerCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            state = notificationsBannerState,
            onUserAction = onUserAction
        )

        // The list is rebuilt on each recomposition, which fixes the order as favourites, help,
        // settings, logout; every group gets the same padding and the same action handler.
        listOf(favoritesGroupState, helpGroupState, settingsGroupState, logoutGroupState).forEach {
            AnimatedProfileGroup(
                modifier = Modifier.padding(horizontal = 16.dp),
                profileGroupState = it,
                onUserAction = onUserAction
            )
        }

        // Every auth state except Unauthorized shows account removal, so a new UserAuthInfo case
        // will show it too unless it is excluded here.
        if (authState !is UserAuthInfo.Unauthorized) {
            RemoveAccountView(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                onUserAction = onUserAction
            )
        }

        Footer(
            modifier = Modifier.padding(16.dp),
            versionName = footerState.versionName,
            versionCode = footerState.versionCode,
            uid = footerState.userUid,
            isActionVisible = footerState.isActionVisible,
            isDevMenuAvailable = footerState.isDevMenuAvailable,
            onUserAction = onUserAction
        )

        // Adds a fixed 16dp at the end of the scrolled content, below the footer's own 16dp
        // padding.
        Spacer(Modifier.height(16.dp))
    }
}
