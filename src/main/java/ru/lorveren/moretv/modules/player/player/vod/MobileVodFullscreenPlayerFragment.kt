/*
 * Runs the fullscreen VOD player screen: it attaches the bone's player controller view, wires the
 * overlay buttons and drives picture-in-picture. Event bus subscriptions, active only while the
 * fragment is STARTED, fill three fields: the play state, the source rect hint and a queued end
 * action. enterPIPMode and the param updates read those fields when they build PIP params. When
 * the activity reports that PIP is on, a broadcast receiver is registered for the PIP button
 * intents and maps each control type to play, pause or the queued action; it is unregistered when
 * PIP ends or the view is destroyed. onResume runs a queued action in place of play, and onPause
 * skips pausing while the bone reports PIP.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.databinding.ViewFullscreenBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PIPEvent
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.eventbus.EnterToPIPModeEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent
import ru.lorveren.moretv.common.eventbus.PIPMoveToNextTrackEvent
import ru.lorveren.moretv.common.eventbus.PlayerPlayStatusEvent
import ru.lorveren.moretv.common.eventbus.PrepareForPIPModeEvent
import ru.lorveren.moretv.common.eventbus.ShowPromoEvent
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.models.showSvodPromo
import ru.lorveren.moretv.common.modules.player.interfaces.HardwareKeyDispatcher
import ru.lorveren.moretv.common.modules.player.types.playercontroller.OverlayBaseView
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.im_lucky.analytics.LuckySearchAgainClickEvent
import ru.lorveren.moretv.modules.player.ui.PlayerNetworkStatusViewListener
import ru.lorveren.moretv.navigation.RootActivity

class MobileVodFullscreenPlayerFragment : BaseFragment<VodFullscreenPlayerBone>(), KodeinGlobalAware,PlayerNetworkStatusViewListener {

    /**
     * The inflated binding's root is the view returned from onCreateView, so every binding access
     * refers to this fragment's own view tree.
     */
    private val binding: ViewFullscreenBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * The cast throws if the host is not a RootActivity, so the later `rootActivity?.` calls never
     * see null.
     */
    private val rootActivity: RootActivity
        get() = requireActivity() as RootActivity

    /**
     * Set by PIPMoveToNextTrackEvent and consumed once, either by onResume or by control type 3
     * from the PIP button; it is cleared after running so it runs at most once.
     */
    private var actionRunnable: Runnable? = null

    /** Last received is player in Play state - used for PIP mode **/
    private var isPlayerPlay = false

    /**
     * The last rect from PrepareForPIPModeEvent; while it is null, enterPIPMode sets no source
     * rect hint.
     */
    private var rectPIPPlayer: Rect? = null

    /**
     * Mirrors the latest onPictureInPictureModeChanged value and decides whether play-status and
     * next-track events refresh the live PIP buttons.
     */
    private var isInPictureInPictureMode = false
    
    private val analyticService: AnalyticService by instance()

    private val eventBus: EventBus by instance()

    /**
     * Read by checkCanShowPIPMode; nothing shown sets it back to true, so once it is false, later
     * EnterToPIPModeEvent events are ignored for this fragment instance.
     */
    private var isPIPModeEnabled = true // false once the activity did not actually enter PIP mode
    
    companion object {
        /**
         * Extra key that the PendingIntents write and the receiver reads.
         */
        private const val EXTRA_CONTROL_TYPE = "control_type"
        /**
         * Used both as the action of the PendingIntent intents and in the receiver's IntentFilter,
         * so the two must match for PIP buttons to reach the receiver.
         */
        private const val ACTION_MEDIA_CONTROL = "media_control"
    }

    /**
     * Non-null only while PIP is on; nulling it after unregistering keeps onDestroyView and the
     * PIP-off branch from unregistering it twice.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Aspect ratio of the PIP window, passed on every enterPIPMode call.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val pipRational = Rational(16, 9)


    //region::SystemLifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root.apply {
        id = android.R.id.content
        setBackgroundColor(resources.getColor(android.R.color.black, null))
        z = 3f// draw from top to allow set fullscreen
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Being focusable and clickable lets the root consume touches, so they do not reach views
        // beneath the fullscreen player.
        isFocusableInTouchMode = true
        isClickable = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("#vod", "onViewCreated: !!")

        // The network status view calls changeNetworkStatusViewState on this fragment to show or
        // hide itself.
        binding.networkStatusView.listener = this

        bone.let { bn ->
            with(bn.controller) {
                // The lambda receives the view that was attached into the fullscreen container.
                attachIntoContainer(binding.fullscreenPlayer) {
                    // Button handlers are wired only when the attached view is an OverlayBaseView.
                    if (it is OverlayBaseView) {
                        it.closeButton?.setOnClickListener { bn.goBack() }
                        it.subscriptionButton?.setOnClickListener {
                            bn.buyItem()
                        }
                        it.addFavourites?.setOnClickListener {
                            // The qualified this reaches the fragment's bone, the same object as
                            // bn.
                            this@MobileVodFullscreenPlayerFragment.bone.addToFavourites()
                        }
                        it.searchAgainButton?.setOnClickListener {
                            analyticService.post(LuckySearchAgainClickEvent())
                            bn.navigateToLuckyScreen()
                            // After navigating to the lucky screen, the player bone is dismissed
                            // so the player does not stay on the stack.
                            this@MobileVodFullscreenPlayerFragment.bone.dismiss()
                        }
                    }
                }
            }
            // The bone observes this fragment's lifecycle; onDestroyView removes it, and the two
            // calls must stay paired.
            lifecycle.addObserver(bn)
        }

        // Null promo states are dropped. Each flow collects only while STARTED and is launched in
        // the view's lifecycle scope, so it is cancelled when the view is destroyed.
        bone.showSvodPromoState
            .filterNotNull()
            .onEach { showPromo(show = it.showSvodPromo()) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.addToFavouritesState
            .onEach {
                updateAddFavouritesButtonState(isAddedToFavourites = it)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the rect of the prepare event is kept; preparePip stores it for the next
        // enterPIPMode.
        eventBus
            .events
            .filterIsInstance<PrepareForPIPModeEvent>()
            .map { it.rect }
            .onEach {
                preparePip(it)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        eventBus
            .events
            .filterIsInstance<EnterToPIPModeEvent>()
            .onEach {
                checkCanShowPIPMode()
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        eventBus
            .events
            .filterIsInstance<PIPMoveToNextTrackEvent>()
            .onEach {
                Log.d("#pip", "onViewCreated: PIPMoveToNextTrackEvent")
                actionRunnable = it.runnable
                // In PIP the play/pause button is replaced at once by the end action button;
                // outside PIP the runnable is only stored and runs on the next onResume.
                if (isInPictureInPictureMode) updatePIPEndAction()
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        eventBus
            .events
            .filterIsInstance<PlayerPlayStatusEvent>()
            .onEach {
                Log.d("#pip", "onViewCreated: PlayerPlayStatusEvent - ${it.isPlay}")
                // Stored even outside PIP, so a later enterPIPMode starts with the matching
                // button.
                isPlayerPlay = it.isPlay
                if (isInPictureInPictureMode) updatePIPPlayPauseActions(isPlay = it.isPlay)
            }
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showPromo(show: Boolean) {
        // The event is emitted from a coroutine in the fragment's own lifecycle scope, not the
        // view's.
        lifecycleScope.launch {
            Log.d("#vod", "showPromo: $show")
            eventBus.emitEvent(ShowPromoEvent(show))
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("#vod", "onStart: !!")
        context?.hideKeyboard()
    }

    override fun onPause() {
        super.onPause()
        Log.d("#vod", "onPause: !!")
        // Playback keeps running in the PIP window; onStop still pauses it. This check reads the
        // bone's flag, not the fragment's field.
        if (!bone.isInPictureInPictureMode) {
            bone.pause()
        }
        // restore the transparent status bar for other screens
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    override fun onResume() {
        super.onResume()
        Log.d("#vod", "onResume: !!")
        // A queued action replaces play: if a next-track event arrived while paused, resuming runs
        // the runnable and play is not called.
        when {
            actionRunnable != null -> {
                actionRunnable?.run()
                actionRunnable = null
            }
            else -> bone.play()
        }
    }

    override fun onStop() {
        Log.d("#vod", "onStop: !!")
        // Stopping while the field still says PIP is posted as an exit event, before playback is
        // paused.
        if (isInPictureInPictureMode) analyticService.post(PIPEvent("exit"))
        bone.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        Log.d("#vod", "onDestroyView: !!")
        lifecycle.removeObserver(bone)
        //restore default screen brightness.
        (context as? Activity)
            ?.apply {
                val attr = window.attributes
                attr.screenBrightness = -1f
                window.attributes = attr
            }

        (context as? HardwareKeyDispatcher)?.hardwareKeyListener = null
        // If PIP is still on when the view is destroyed, the receiver registered in
        // onPictureInPictureModeChanged is released here.
        Broadcaster.unregister(MobileVodFullscreenPlayerFragment::class, this)
        broadcastReceiver?.let { requireContext().unregisterReceiver(it) }
        broadcastReceiver = null
        // Detaching after the listeners are cleared releases the player view from the container
        // that is being destroyed.
        bone.controller.detachFromContainer()
        super.onDestroyView()
    }

    /**
     * Each switch into PIP creates and registers a new receiver; each switch out posts a close
     * event and releases it.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        Log.d("#vod", "onPictureInPictureModeChanged: $isInPictureInPictureMode")
        this.isInPictureInPictureMode = isInPictureInPictureMode
        // The status event is emitted on an IO coroutine, so subscribers get it after this method
        // has returned.
        lifecycleScope.launch(Dispatchers.IO) {
            eventBus.emitEvent(PIPEnabledStatusEvent(isInPictureInPictureMode = isInPictureInPictureMode))
        }
        if (isInPictureInPictureMode) {
            analyticService.post(PIPEvent("open"))
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null || ACTION_MEDIA_CONTROL != intent.action) return
                    // The value is the control type set in the PendingIntent extras: 1 maps to
                    // play, 2 to pause and 3 runs the queued end action. An intent without the
                    // extra reads as 0 and does nothing.
                    when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                        1 -> bone.controller.play()
                        2 -> bone.controller.pause()
                        3 -> {
                            actionRunnable?.run()
                            actionRunnable = null
                        }
                    }
                }
            }

            // Registered with a filter on the same action the PendingIntents use.
            requireContext().registerReceiver(this.broadcastReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
        } else {
            analyticService.post(PIPEvent("close"))
            broadcastReceiver?.let { requireContext().unregisterReceiver(it) }
            broadcastReceiver = null
        }
    }
    //endregion

    //region::PIP

    private fun enterPIPMode() {
        Log.d("vod", "enterPIPMode: !")
        // Devices below API 26 or without the PIP system feature return before any event or params
        // are produced.
        if (!isSupportPIPMode()) return

        lifecycleScope.launch(Dispatchers.IO) {
            // Announces PIP before the system confirms it; the real state follows through
            // onPictureInPictureModeChanged.
            eventBus.emitEvent(PIPEnabledStatusEvent(isInPictureInPictureMode = true))
        }

        val params = PictureInPictureParams.Builder()
        // On API 31 and higher, auto-enter and seamless resize are turned off explicitly.
        if (Build.VERSION.SDK_INT >= 31) {
            params.setAutoEnterEnabled(false)
            params.setSeamlessResizeEnabled(false)
        }
        params.setAspectRatio(pipRational)
        rectPIPPlayer?.let {
            params.setSourceRectHint(it)
        }
        // The first button follows the last play state: while playing, it shows pause.
        params.setActions(getRemotePlayPauseActions(isPlay = isPlayerPlay))
        val entered = rootActivity?.enterPictureInPictureMode(params.build()) == true

        // When the system refuses the request, checkPIPPermission turns PIP off for this
        // fragment and leaves the screen.
        if (!entered) Handler(Looper.getMainLooper()).postDelayed({
            checkPIPPermission()
        }, 30)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updatePIPPlayPauseActions(isPlay: Boolean) {
        // Replaces the live action list of the PIP window without changing its aspect ratio or
        // rect hint.
        if (!isSupportPIPMode()) return

        val params = PictureInPictureParams.Builder()
        params.setActions(getRemotePlayPauseActions(isPlay = isPlay))
        rootActivity?.setPictureInPictureParams(params.build())
    }

    /** replace play/pause action with the end action **/
    @RequiresApi(Build.VERSION_CODES.O)
    private fun updatePIPEndAction() {
        if (!isSupportPIPMode()) return

        val params = PictureInPictureParams.Builder()
        params.setActions(getRemoteEndActions())
        rootActivity?.setPictureInPictureParams(params.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getRemotePlayPauseActions(isPlay: Boolean): MutableList<RemoteAction> {
        Log.d("#pip", "getRemotePlayPauseActions: $isPlay")
        val list: MutableList<RemoteAction> = mutableListOf()

        // isPlay true gives request code 2 and control type 2 (pause); false gives 1 and 1 (play).
        // PendingIntent matching ignores extras, so distinct request codes keep the two broadcasts
        // from sharing one PendingIntent with stale extras.
        val requestCode = if (isPlay) 2 else 1
        val controlType = if (isPlay) 2 else 1

        val intent = Intent(ACTION_MEDIA_CONTROL)
            .putExtra(EXTRA_CONTROL_TYPE, controlType)

        val pendingIntent = PendingIntent.getBroadcast(
            requireContext(),
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val playPauseIcon = if (isPlay) {
            com.elbenia.mobile.R.drawable.ic_pip_player_pause
        } else {
            com.elbenia.mobile.R.drawable.ic_pip_player_play
        }

        // The action has an empty title and content description, and only the icon tells the
        // buttons apart.
        val playPauseAction = RemoteAction(
            Icon.createWithResource(requireContext(), playPauseIcon),
            "",
            "",
            pendingIntent
        )
        list.add(playPauseAction)
        return list
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getRemoteEndActions(): MutableList<RemoteAction> {
        Log.d("#pip", "getRemoteEndActions: !")
        val list: MutableList<RemoteAction> = mutableListOf()

        // Control type 3 uses request code 3, separate from the play/pause PendingIntents; the
        // icon reuses the play drawable.
        val nextIntent = Intent(ACTION_MEDIA_CONTROL)
            .putExtra(EXTRA_CONTROL_TYPE, 3)

        val nextPendingIntent = PendingIntent.getBroadcast(
            requireContext(), 3, nextIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val nextAction = RemoteAction(
            Icon.createWithResource(requireContext(), com.elbenia.mobile.R.drawable.ic_pip_player_play),
            "",
            "",
            nextPendingIntent
        )
        list.add(nextAction)
        return list
    }

    /** Check for pip permission **/
    private fun checkPIPPermission() {
        // If the activity is not in PIP after the request, PIP is turned off for this fragment and
        // a back press leaves the screen.
        isPIPModeEnabled = requireActivity().isInPictureInPictureMode
        if (!isPIPModeEnabled) requireActivity().onBackPressed()
    }

    private fun checkCanShowPIPMode() = when {
        // Unsupported devices and fragments whose PIP was turned off do nothing.
        !isSupportPIPMode() || !isPIPModeEnabled -> Unit
        else -> enterPIPMode()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun preparePip(rect: Rect?) {
        Log.d("#vod", "preparePip: !")
        // The API and feature checks run here because the callers carry no API annotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isSupportPIPMode()) return
        val sourceRectHint = rect
        // The rect is stored even outside PIP, so the next enterPIPMode uses it; in PIP the live
        // window params get the new hint at once.
        rectPIPPlayer = sourceRectHint
        if (isInPictureInPictureMode) {
            Log.d("#vod", "preparePip: !!")
            rootActivity?.setPictureInPictureParams(PictureInPictureParams.Builder().setSourceRectHint(sourceRectHint).build())
        }

    }


    /**
     * PIP counts as supported only on API 26 and higher with the system PIP feature present.
     */
    private fun isSupportPIPMode(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val pm = requireContext().packageManager
        return pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Driven by addToFavouritesState; it finds the icon and label by id under the root and sets
     * the added or not-added drawable and string.
     */
    private fun updateAddFavouritesButtonState(isAddedToFavourites: Boolean) {
        if (isAddedToFavourites) {
            binding.root.findViewById<ImageView>(com.elbenia.mobile.R.id.favoriteOptionIcon)
                .setImageResource(com.elbenia.mobile.R.drawable.ic_icons_24_favorites_simple_added)
            binding.root.findViewById<TextView>(com.elbenia.mobile.R.id.favoriteOptionText)
                .text = getString(ru.lorveren.moretv.cast.R.string.in_favourites)
        } else {
            binding.root.findViewById<ImageView>(com.elbenia.mobile.R.id.favoriteOptionIcon)
                .setImageResource(com.elbenia.mobile.R.drawable.ic_icons_24_favorites_simple_add)
            binding.root.findViewById<TextView>(com.elbenia.mobile.R.id.favoriteOptionText)
                .text = getString(ru.lorveren.moretv.cast.R.string.add_to_favourites)
        }
    }

    override fun changeNetworkStatusViewState(isVisible: Boolean) {
        // Hidden is GONE rather than INVISIBLE, so the status view takes no layout space.
        binding.networkStatusView.visibility = if(isVisible) View.VISIBLE else View.GONE
    }
    //endregion

}
