/*
 * Turns a requested TvScreen into a new bone attached to the given host bone. Each navigation
 * builds a fresh bone. Most screens are opened with show, and the logout confirmation with
 * present. The support, agreement and privacy screens share TvSupportBone and differ only in the
 * key and title passed in.
 */
package ru.lorveren.moretv.androidtv.navigation

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.LogoutConfirmBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.developers.DeveloperBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.TvSupportBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProjectBone
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowBone
import ru.lorveren.moretv.register_login.ui.RegisterFlowBone
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.router_tv.TvScreen
import ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager.SubscriptionManagerBone

/**
 * Maps each TV screen to its bone. Flows that end with a result (sign-in, card linking) run the
 * given actions once they finish successfully; the other screens ignore them.
 */
class BoneTvRouterImpl : BoneTvRouter {

    override fun navigateTo(hostBone: Bone, screen: TvScreen, vararg actions: () -> Unit) {
        // Runs every action in the order given; with no actions it does nothing. The same lambda
        // serves as both the register and the login success callback.
        val onSuccess = { actions.forEach { it() } }
        when (screen) {
            TvScreen.SubscriptionManagerScreen -> hostBone.show(SubscriptionManagerBone())
            TvScreen.DeveloperScreen -> hostBone.show(DeveloperBone())
            is TvScreen.ProjectScreenTrack -> hostBone.show(
                ProjectBone(
                    projectId = screen.projectId,
                    trackId = screen.trackId,
                    isVisibleSearchAgainButton = screen.isLuckyFeature
                )
            )
            // Key "faq" with a fixed Russian title; the agreement and privacy screens below follow
            // the same pattern with their own keys.
            TvScreen.TvSupportScreen -> hostBone.show(TvSupportBone("faq", "Вопросы и ответы"))
            // Opened with present rather than show, unlike every other screen here.
            TvScreen.LogoutConfirmScreen -> hostBone.present(LogoutConfirmBone())
            TvScreen.RegisterFlowScreen -> hostBone.show(
                RegisterFlowBone(onRegisterSuccess = onSuccess, onLoginSuccess = onSuccess)
            )
            // The card-linking bone gets the collected actions as its single success callback.
            TvScreen.CardInputFlowScreen -> hostBone.show(CardInputFlowBone(onCardLinkedSuccessful = onSuccess))
            TvScreen.AgreementScreen -> hostBone.show(TvSupportBone("agreement", "Соглашение"))
            TvScreen.PrivacyScreen -> hostBone.show(TvSupportBone("privacy", "Политика"))
        }
    }
}
