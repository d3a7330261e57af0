/*
 * Shows a distributor's widget grid under a cover that shrinks as the grid scrolls, with a player
 * container above it, and keeps the screen in step with the bone. onViewCreated registers the
 * fragment as a data source listener, then fetches the grid and starts streaming. Every data
 * source change runs refreshUi, which rebuilds the nav bar, cover texts and channel widget. Player
 * swipes and flings are forwarded to the grid's scroll views. The player controller is attached in
 * refresh, paused in onPause, and detached in onDestroyView, where the listener is also removed.
 */
package ru.lorveren.moretv.modules.moretvsport

import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

import kotlin.math.max
import kotlin.math.min

import kotlinx.android.synthetic.main.fragment_ufc_distributor.*
import kotlinx.android.synthetic.main.fragment_ufc_distributor.view.*

import pro.horovodovodo4ka.bones.extensions.goBack

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.extensions.getAllChildren
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.PlayerSwipeDelegate
import ru.lorveren.moretv.ui.widgets.distributor.distributor_channel.DistributorChannelView

class MoreTvSportFragment : ShelfFragment<MoreTvSportBone>(), DataSource.Listener, PlayerSwipeDelegate {

    /**
     * Resolved on each access from the current view, so it must not be read without a view.
     */
    override val layoutView: WidgetLayoutView get() = view?.distributorGrid as WidgetLayoutView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ufc_distributor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeDelegate in onDestroyView, so refreshUi is not called on this fragment
        // after its view is gone.
        bone.distributorDataSource.listeners.addDelegate(this)
        // Only false hides the button; INVISIBLE keeps its space in the layout.
        view.backBtn.visibility = if (bone.isBackPossible == false) View.INVISIBLE else View.VISIBLE
        bone.fetchGrid()
        view.backBtn.setOnClickListener { bone.goBack() }
        view.payButton.setOnClickListener { bone.showPaywall() }
        bone.playStreamingIfNeeded()
    }

    override fun onPlayerSwipe(delta: Float) {
        // Falls back to 0 without a scroll view, and subtracting the delta moves the content
        // against the finger: with scrollY 300 and delta 50, the target is 250.
        val scrollY = distributorGrid.layout?.scrollView?.scrollY ?: 0
        distributorGrid.layout?.widgetsScrollView?.scrollTo(0, scrollY - delta.toInt())
    }

    override fun onPlayerFling(velocity: Float) {
        val scrollView = distributorGrid.layout?.scrollView as? ScrollView
        // Velocity is negated, so the grid flings opposite to the reported player fling.
        scrollView?.fling(velocity.toInt() * (-1))
    }

    override fun widgetLayoutViewLaidOut() {
        super.widgetLayoutViewLaidOut()
        // Runs the scroll handler once after layout, so the cover height matches the starting
        // offset before any scroll happens.
        widgetLayoutViewDidScroll(distributorGrid)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        val offsetY = layoutView.contentOffset.y.toDouble()
        // Height drops one-for-one with the offset, then is clamped. A phone at offset 100 gets
        // 387, and at offset 400 gets 212 rather than 87. A tablet at offset 400 gets 0. A null
        // context takes the tablet branch.
        val height: Double = if (context?.isTablet == false) {
            //487..212
            min(487.0, max(212.0, 487.0 - offsetY))
        } else {
            //353..0
            min(353.0, max(0.0, 353.0 - offsetY))
        }
        // Returns without a view or cover, so a scroll callback can't touch a destroyed layout.
        if (view?.coverContainer == null) return
        val layout = view!!.coverContainer.layoutParams
        layout.height = height.dp
        view!!.coverContainer.layoutParams = layout
        // Only the tablet range can reach this, since the phone minimum is 212.
        if (height <= 0.5) {
            view!!.coverContainer.visibility = View.GONE
        } else {
            view!!.coverContainer.visibility = View.VISIBLE
        }
      }

    override fun onResume() {
        super.onResume()
        // An empty player container means no channel widget is bound, for example because
        // bindPlayer returned on a null channel, so the grid is fetched again.
        if ((view?.playerContainer as? ViewGroup)?.children?.isEmpty() == true) {
            bone.fetchGrid()
        }
        bone.playStreamingIfNeeded()
    }

    fun refresh() {
        if (!bone.isPrimary) return
        // Expanded mode puts the player into the activity's mainContainer; other modes use this
        // fragment's own player container.
        val mainContainer = if (bone.sizeMode == SizeMode.EXPANDED) {
            activity?.findViewById<View>(R.id.mainContainer)
        } else {
            view?.playerContainer
        }
        // Detach runs first, so a missing container returns afterwards and leaves the player
        // detached.
        bone.playerController.detachFromContainer()
        bone.playerController.attachIntoContainer(mainContainer as? ViewGroup ?: return) {
            // On API 29 only, the wrist_container wrapper is shown when the player uses the
            // fragment's container and hidden when it is expanded.
            if (SDK_INT == 29) setMainContainerVisibility(mainContainer == view?.playerContainer)
            (this as? OverlayBaseView)?.let { overlay -> overlay.closeButton?.visibility = View.GONE }
        }
    }

    private fun setMainContainerVisibility(isVisible: Boolean) {
        val mainContainerWrapper = activity?.findViewById<FrameLayout>(R.id.wrist_container) ?: return
        mainContainerWrapper.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bone.distributorDataSource.listeners.removeDelegate(this)
        bone.playerController.detachFromContainer()
        // Restores the wrapper on API 29, so it is not left hidden once this view is gone.
        if (SDK_INT == 29) setMainContainerVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        bone.playerController.pause()
    }

    private fun setUpCover() {
        view!!.distributorCover.setGallery(bone.distributorChannel?.mobileWidgetBranding?.channelBackgroundGallery)
        // A bad colour string makes Color.parseColor throw, and the error is swallowed; texts set
        // before the failing line keep their new values.
        try {
            view!!.title.text = bone.distributorChannel?.mobileWidgetBranding?.titleText
            view!!.title.setTextColor(Color.parseColor(bone.distributorChannel?.mobileWidgetBranding?.titleColor))
            view!!.subtitle.text = bone.distributorChannel?.mobileWidgetBranding?.subtitleText
            view!!.subtitle.setTextColor(Color.parseColor(bone.distributorChannel?.mobileWidgetBranding?.subtitleColor))
        } catch (e: Exception) { }
    }

    private fun bindPlayer() {
        val wrapContainer = view?.playerContainer as? ViewGroup
        // Clearing first stops repeated refreshes from stacking widgets; a null channel returns
        // after clearing, leaving the container empty.
        wrapContainer?.removeAllViews()
        val distributorChannelWidget = DistributorChannelView(requireContext())
        distributorChannelWidget.setItem(DistributorChannelWidgetItem(bone.distributorChannel ?: return, 0, 0))
        distributorChannelWidget.widgetContext = bone
        wrapContainer?.addView(distributorChannelWidget)
        bone.enableRotationController()
    }

    private fun updateAdditionalElements() {
        // Only the first distributor is used; empty data leaves the bar, logo and button
        // unchanged.
        val distributor = bone.distributorDataSource.data.firstOrNull() ?: return
        sportNavBarBackground.setGallery(distributor.distributorSubstrateGallery)
        sportLogo.setGallery(distributor.distributorLogoGallery)
        payButton.setPayButtonInfo(distributor.payButton)
    }

    private fun refreshUi() {
        updateAdditionalElements()
        showAppBarItNeeded()
        setUpCover()
        bindPlayer()
    }

    private fun showAppBarItNeeded() {
        coverContainer.visibility = if (bone.distributorChannel == null) View.GONE else View.VISIBLE
    }

    override fun dataSourceStateChanged() {
        refreshUi()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {}

    override fun onBoneChanged() {
        // Changes that arrive while the fragment is not resumed are skipped entirely, including
        // the superclass handling.
        if (!isResumed) return
        super.onBoneChanged()
        refreshUi()
    }

    fun setPlayerSurfaceViewVisibility(isVisible: Boolean) {
        if (!isResumed) return
        // Takes the first SurfaceView among all descendants of the cover; if there is none,
        // nothing changes.
        val playerSurfaceView = coverContainer.getAllChildren().find { it is SurfaceView }
        playerSurfaceView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
