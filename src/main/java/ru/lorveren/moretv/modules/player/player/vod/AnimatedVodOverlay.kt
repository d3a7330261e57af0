/*
 * Shows and hides the player's control layer, either animated or at once. Each control is looked
 * up by id in the current view at every access, so any of them can be null and every use is
 * null-safe. The animated paths put a top slide, a bottom slide and a fade into a TransitionSet,
 * start it with beginDelayedTransition, and change visibilities right after. The protected flags
 * isSearchAgain and isShowRestartWatching decide which rows come back on show. The purchase
 * service decides whether the subscription button appears.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.elbenia.mobile.R
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

abstract class AnimatedVodOverlay<ItemType : Item, DelegateType : Overlay.Delegate>(delegate: DelegateType) :
    BaseOverlay<ItemType, DelegateType>(delegate) {

    /**
     * Resolved through Kodein on first use. It is read only when the overlay is shown, to decide
     * the subscription button.
     */
    private val purchaseService by instance<PurchaseService>()
    val analyticService by instance<AnalyticService>()

    protected var purchaseProduct : Product? = null
    protected var isSearchAgain = false
    protected var showSvodPromo: Boolean? = null
    /**
     * These four transitions are fields reused by every show and hide call. Targets added with
     * addTarget stay on them from one call to the next.
     */
    private val slideTopAnimation = Slide(Gravity.TOP)
    private val slideBottomAnimation = Slide(Gravity.BOTTOM)
    private val fadeOutAnimation = Fade(Fade.MODE_OUT)
    private val fadeInAnimation = Fade(Fade.MODE_IN)

    /**
     * Holds the last requested state. The animated show sets it true, and both hide methods set it
     * false.
     */
    protected var isShowOverlay = true

    /**
     * Read on show to decide the continue-watching row and, outside tablet landscape, to hide the
     * subscription button. handleContinueWatchingVisibility(false) clears it.
     */
    protected var isShowRestartWatching = false

    /**
     * Each of these getters calls findViewById on every access, so it returns null while there is
     * no view or when the layout lacks that id.
     */
    private val topControls: ViewGroup?
        get() = view?.findViewById(R.id.topControls)

    private val optionContainer: ViewGroup?
        get() = view?.findViewById(R.id.optionContainer)

    private val playbackTime: ViewGroup?
        get() = view?.findViewById(R.id.playTimeBack)

    private val controlsContainer: ViewGroup?
        get() = view?.findViewById(R.id.controlsContainer)
    protected val subscriptionLayout: ViewGroup?
        get() = view?.findViewById(R.id.subscriptionBtnLayout)

    private val llContinueWatching: LinearLayout?
        get() = view?.findViewById(R.id.ll_continue_watching)

    private val tvRestartWatchingText : TextView?
        get() = view?.findViewById(R.id.tv_restart_watching_text)

    private val btnRestartWatching: Button?
        get() = view?.findViewById(R.id.btn_restart_watching)

    private val overlayBackground: View?
        get() = view?.findViewById(R.id.overlayBack)

    protected val btnSearchAgain: TextView?
        get() = view?.findViewById(R.id.btn_search_again)




    protected fun hideOverlayWithAnimation(viewGroup: ViewGroup) {
        isShowOverlay = false

        // Only the slides wait. With the set's 150 ms duration, the fade runs from 0 to 150 ms and
        // the slides from 50 to 200 ms. The show method never resets this delay, so later shows
        // keep it too.
        slideTopAnimation.startDelay = 50
        slideBottomAnimation.startDelay = 50
        topControls?.let {
            slideTopAnimation.addTarget(it)
        }
        optionContainer?.let {
            slideBottomAnimation.addTarget(it)
        }

        val isTablet = viewGroup.context.isTablet()
        val isLandscapeMode = viewGroup.context.isLandscape()

        // On a tablet in landscape the subscription layout is left out of the fade targets.
        // Elsewhere it fades with the rest.
        val views = if (isTablet && isLandscapeMode) {
            listOfNotNull(
                topControls, optionContainer, playbackTime, llContinueWatching, btnRestartWatching,
                tvRestartWatchingText, controlsContainer, overlayBackground, btnSearchAgain
            )
        } else {
            listOfNotNull(
                topControls, optionContainer, playbackTime, llContinueWatching, btnRestartWatching,
                tvRestartWatchingText, controlsContainer, subscriptionLayout, overlayBackground, btnSearchAgain
            )
        }
        views.forEach {
            fadeOutAnimation.addTarget(it)
        }

        val transitionSet = TransitionSet().apply {
            addTransition(slideTopAnimation)
            addTransition(slideBottomAnimation)
            addTransition(fadeOutAnimation)
            // All three transitions run in parallel rather than one after another.
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 150
        }

        // This must run before the visibility changes below, so the transition captures the start
        // state and animates to the new one. A show still running is ended first: hidden over its
        // slide, the controls kept its off-screen start as their place and came back off the screen.
        TransitionManager.endTransitions(viewGroup)
        TransitionManager.beginDelayedTransition(
            viewGroup,
            transitionSet
        )
        // INVISIBLE keeps each control's layout space, so nothing reflows during the fade. The
        // subscription layout and the search-again button are removed from layout with GONE
        // instead. The continue-watching views keep their current visibility.
        topControls?.visibility = View.INVISIBLE
        optionContainer?.visibility = View.INVISIBLE
        playbackTime?.visibility = View.INVISIBLE
        subscriptionLayout?.visibility = View.GONE
        controlsContainer?.visibility = View.INVISIBLE
        overlayBackground?.visibility = View.INVISIBLE
        btnSearchAgain?.visibility = View.GONE
    }

    protected fun showOverlayWithAnimation(viewGroup: ViewGroup,
                                           affectPreviewSpecialElement: Boolean = false) {

        isShowOverlay = true

        // The same views are registered again as slide targets. Adding a view that is already a
        // target leaves the list of targets as it was.
        topControls?.let {
            slideTopAnimation.addTarget(it)
        }
        optionContainer?.let {
            slideBottomAnimation.addTarget(it)
        }

        val isTablet = viewGroup.context.isTablet()
        val isLandscapeMode = viewGroup.context.isLandscape()

        val views = if (isTablet && isLandscapeMode) {
            listOfNotNull(
                topControls, optionContainer, playbackTime, llContinueWatching,btnRestartWatching,
                tvRestartWatchingText, controlsContainer, overlayBackground, btnSearchAgain
            )
        } else {
            listOfNotNull(
                topControls, optionContainer, playbackTime,
                llContinueWatching, btnRestartWatching, tvRestartWatchingText, controlsContainer,
                subscriptionLayout, overlayBackground, btnSearchAgain
            )
        }

        views.forEach {
            fadeInAnimation.addTarget(it)
        }

        val transitionSet = TransitionSet().apply {
            addTransition(slideTopAnimation)
            addTransition(slideBottomAnimation)
            addTransition(fadeInAnimation)
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 150
        }

        TransitionManager.endTransitions(viewGroup)
        TransitionManager.beginDelayedTransition(
            viewGroup,
            transitionSet
        )
        topControls?.visibility = View.VISIBLE
        optionContainer?.visibility = View.VISIBLE
        playbackTime?.visibility = View.VISIBLE
        controlsContainer?.visibility = View.VISIBLE
        overlayBackground?.visibility = View.VISIBLE
        // In search-again mode the continue-watching views are left as they are, and only the
        // search-again button is shown below.
        if (!isSearchAgain) {
            llContinueWatching?.visibility =
                if (isShowRestartWatching) View.VISIBLE else View.GONE
            tvRestartWatchingText?.visibility =
                if(isShowRestartWatching) View.VISIBLE else View.GONE
            btnRestartWatching?.visibility =
                if(isShowRestartWatching) View.VISIBLE else View.GONE
        }
        btnSearchAgain?.visibility = if (isSearchAgain) View.VISIBLE else View.GONE

        val activeSubscription = purchaseService.activeSubscription
        // True only for a non-null subscription that is not on hold. Example: an active
        // subscription with isHold true gives false, so the button's visibility then depends on
        // the branch below.
        val purchaseProduct = activeSubscription != null && !activeSubscription.isHold

        // The subscription button is hidden while a non-held subscription is active
        subscriptionLayout?.visibility =
                        if (when {
                                // Example: on a tablet in landscape with no subscription, the
                                // button shows even when the restart prompt is up. On a phone,
                                // isShowRestartWatching true hides it even without a subscription.
                                context.isLandscape() && context.isTablet() -> purchaseProduct
                                else -> purchaseProduct || isShowRestartWatching
                            }
                        ) View.GONE else View.VISIBLE

    }

    /**
     * Switches the three continue-watching views at once, with no transition, and does nothing in
     * search-again mode. Passing true does not set isShowRestartWatching, so the next animated
     * show uses whatever that flag already holds.
     */
    internal fun handleContinueWatchingVisibility(isVisible: Boolean) {
        if (!isSearchAgain) {
            llContinueWatching?.visibility = if (isVisible) View.VISIBLE else View.GONE
            btnRestartWatching?.visibility = if (isVisible) View.VISIBLE else View.GONE
            tvRestartWatchingText?.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (!isVisible) {
                // Posted on every call with false, even when the row is already hidden. Clearing
                // the flag afterwards keeps the next animated show from bringing the row back.
                analyticService.post(
                    ContinueWatchingEventsABC(
                        event = ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.CLOSE
                    )
                )
                isShowRestartWatching = false

            }
        }
    }

    /**
     * Hides every control at once through setVisibleOrGone(false), with no transition. Unlike the
     * animated hide, it also covers the continue-watching views and ignores the layout mode.
     */
    protected fun hideOverlay() {
        isShowOverlay = false

        topControls?.setVisibleOrGone(false)
        optionContainer?.setVisibleOrGone(false)
        playbackTime?.setVisibleOrGone(false)
        subscriptionLayout?.setVisibleOrGone(false)
        controlsContainer?.setVisibleOrGone(false)
        overlayBackground?.setVisibleOrGone(false)
        llContinueWatching?.setVisibleOrGone(false)
        tvRestartWatchingText?.setVisibleOrGone(false)
        btnRestartWatching?.setVisibleOrGone(false)
        btnSearchAgain?.setVisibleOrGone(false)
    }

}
