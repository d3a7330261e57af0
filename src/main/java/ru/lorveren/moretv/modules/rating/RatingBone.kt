/*
 * Runs the rating dialog as a navigation bone whose fragment reports user actions through
 * viewCreated, appLiked, appDisliked and ratingPostponed. Each screen change goes through
 * propagateNewState, which stores the new RatingState and then notifies the fragment to redraw.
 * Side effects that need the fragment, such as the subtitle text, the in-app review or opening a
 * store page, are sent as events on shared flows the fragment collects. Outcomes are recorded as
 * flags on RatingVideoProgressController, and skipping also posts an analytics event before the
 * dialog is dismissed.
 */
package ru.lorveren.moretv.modules.rating

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.dismiss

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SkipRatingDialogAction
import ru.lorveren.moretv.common.analytics.appmetrica.events.SkipRatingPopupEvent
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.common.utils.EntityScope

class RatingBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

    /**
     * Built once; seed hands back this same instance each time it is asked for the fragment.
     */
    val fragment = RatingDialogFragment()

    override val seed: () -> RatingDialogFragment = { fragment }

    private val analyticService: AnalyticService by instance()

    /**
     * Only propagateNewState writes this, and the fragment reads it after notifyChange.
     */
    var state: RatingState = RatingState.InitialDialog
        private set

    /**
     * These flows have no replay or buffer, so a value emitted before the fragment starts
     * collecting is dropped.
     */
    private val _subtitleState = MutableSharedFlow<String>()
    val subtitleState: SharedFlow<String> = _subtitleState.asSharedFlow()

    private val _launchReviewFlow = MutableSharedFlow<Unit>()
    val launchReviewFlow: SharedFlow<Unit> = _launchReviewFlow.asSharedFlow()

    private val _openStoreByUri = MutableSharedFlow<String>()
    val openStoreByUri: SharedFlow<String> = _openStoreByUri.asSharedFlow()

    fun viewCreated() {
        propagateNewState(RatingState.InitialDialog)
    }

    fun getSubtitleText() {
        launch(Dispatchers.Main) {
            _subtitleState.emit(checkFirmware().storeName)
        }
    }

    /**
     * Returns GOOGLE, which has no URL, so appLiked takes the in-app review branch.
     */
    private fun checkFirmware(): Firmware {
        return Firmware.GOOGLE
    }

    fun appLiked() {
        propagateNewState(RatingState.OutForReview)
        appreciateApp()
        launch(Dispatchers.IO) {
            val firmware = checkFirmware()
            // Stores with a known URL are opened directly; otherwise the in-app review flow is used
            if (firmware.url != null) {
                _openStoreByUri.emit(firmware.url)
            } else {
                _launchReviewFlow.emit(Unit)
            }
        }
    }

    fun appDisliked() {
        propagateNewState(RatingState.Reporting)
    }

    fun ratingPostponed() {
        setSkipSessionFlag()
        sendSkipDialogEvent()
        dismiss()
    }

    /**
     * The state is assigned before notifyChange so that listeners see the new value.
     */
    private fun propagateNewState(state: RatingState) {
        this.state = state
        notifyChange()
    }

    /**
     * Clears the popup flag the same way appreciateApp does, but marks the session as skipped
     * instead of the app as appreciated.
     */
    private fun setSkipSessionFlag() {
        RatingVideoProgressController.isShowRatingPopup = false
        RatingVideoProgressController.isSkipSession = true
    }

    fun appreciateApp() {
        RatingVideoProgressController.isShowRatingPopup = false
        RatingVideoProgressController.isAppAppreciated = true
    }

    private fun sendSkipDialogEvent() {
        analyticService.post(SkipRatingPopupEvent(SkipRatingDialogAction.not_now))
    }
}
