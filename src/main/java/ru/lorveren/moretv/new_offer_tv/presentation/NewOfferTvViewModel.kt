/*
 * Drives the TV new-offer screen. The privacy and agreement handlers open their screens through
 * the router, relative to the host bone. Accepting posts a click event and saves the
 * familiarization on the IO dispatcher. Only after both succeed does it refresh the user and close
 * the screen.
 */
package ru.lorveren.moretv.new_offer_tv.presentation

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.new_offer_tv.analytics.NewOfferTvClickEvent
import ru.lorveren.moretv.new_offer_tv.domain.useCase.SaveFamiliarizationTvUseCase
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.router_tv.TvScreen
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.user_api.UserService

internal class NewOfferTvViewModel(
    private val hostBone: NewOfferTvBone,
    private val boneRouter: BoneTvRouter,
    private val saveFamiliarizationTvUseCase: SaveFamiliarizationTvUseCase,
    private val analyticService: AnalyticService,
    private val userService: UserService
) : ViewModel() {

    fun onPrivacyClick() {
        boneRouter.navigateTo(hostBone, TvScreen.PrivacyScreen)
    }
    fun onAgreementClick() {
        boneRouter.navigateTo(hostBone, TvScreen.AgreementScreen)
    }
    fun onAcceptClick() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                analyticService.post(
                    NewOfferTvClickEvent()
                )
                saveFamiliarizationTvUseCase()
            } catch (e: Throwable) {
                Log.e("NewOfferTvError", "NewOfferTvError is ${e.localizedMessage}")
                // If the event post throws, the save is never attempted. Any failure is only
                // logged, and returning skips the refresh and goBack, so the screen stays open.
                return@launch
            }
            // Switches to the main dispatcher for the user refresh and the back navigation.
            withContext(Dispatchers.Main) {
                userService.refreshUser()
                hostBone.goBack()
            }
        }
    }
}
