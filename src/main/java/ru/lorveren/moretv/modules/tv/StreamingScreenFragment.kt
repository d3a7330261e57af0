/*
 * Hosts a TV streaming screen made of a tabbed pager of child bones and, on phones only, a player
 * controller built from the bone's config URL. onViewCreated sets up the tabs and registers the
 * bone as a lifecycle observer. On phones it then creates the controller and collects bone and
 * controller flows in the view's lifecycle scope. Player-state emissions resume or pause the
 * controller, schedule events feed the overlay, and button clicks or the bone's full-screen flag
 * present a full-screen bone that shares the same controller. Lifecycle callbacks forward pause
 * and resume to the bone and controller, and onDestroyView unregisters and destroys the bone.
 */
package ru.lorveren.moretv.modules.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentStreamingScreenBinding
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.ui.helpers.BonesFragmentPagerAdapter

import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.player.streaming.presentation.controller.ValvoroTvPlayerController
import ru.lorveren.moretv.player.streaming.presentation.controller.ValvoroTvPlayerControllerImpl
import ru.lorveren.moretv.player.streaming.presentation.fullscreen.StreamingFullScreenBone
import ru.lorveren.moretv.player.streaming.presentation.state.ButtonClickedState
import ru.lorveren.moretv.player.streaming.presentation.state.ValvoroTvPlayerState

open class StreamingScreenFragment : BaseFragment<StreamingScreenBone>() {

    /**
     * Inflated by the delegate rather than from the container, and onCreateView just returns its
     * root.
     */
    private val binding: FragmentStreamingScreenBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Stays null on tablets or when bone.configUrl is null, and every use goes through a safe
     * call, so in those cases all player work is skipped.
     */
    protected var valvoroTvPlayerController: ValvoroTvPlayerController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentTabs()
        view.applyStatusBarOffset()
        lifecycle.addObserver(bone)
        // Tablets get no controller and no flow collection, so none of the subscriptions in
        // observeFlows exist there.
        if (!requireContext().isTablet()) {
            valvoroTvPlayerController = bone.configUrl?.let { ValvoroTvPlayerControllerImpl(it) }
            observeFlows()
        }
    }

    protected fun observeFlows() {
        bone.valvoroTvPlayerState.onEach { state: ValvoroTvPlayerState ->
            updateValvoroTvPlayer(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Unlike the other flows, schedule events are delivered only while the view is at least
        // STARTED and are paused below that.
        bone.onAirScheduleEventState.onEach { event: ScheduleEvent? ->
            updateOnAirScheduleEvent(event)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null click states are dropped before dispatch.
        valvoroTvPlayerController?.buttonClickedState?.filterNotNull()?.onEach { state ->
            checkButtonClickedState(state)
        }?.launchIn(viewLifecycleOwner.lifecycleScope)

        valvoroTvPlayerController?.newProgramStartedState?.onEach { state ->
            updateProgram(
                state
            )
        }?.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only true emissions open full screen, and false or null are ignored.
        bone.fullScreenState.filter { it == true }.onEach {
            showFullScreen()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onBoneChanged() {
        // Bone changes that arrive while the fragment is not resumed do not re-prepare the player.
        if (!isResumed) return
        preparePlayer()
    }

    open fun presentTabs() {
        binding.viewPager.adapter = BonesFragmentPagerAdapter(childFragmentManager, bone.tabs)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Custom views assume that tabs 0 and 1 exist; a missing index yields null and that call
        // is skipped.
        binding.tabLayout.getTabAt(0)?.setCustomView(R.layout.layout_next_in_air)
        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.layout_see_also)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        binding.viewPager.offscreenPageLimit = 1
        // Restores the bone's remembered tab, and an out-of-range index selects nothing.
        binding.tabLayout.getTabAt(bone.selectedTab)?.select()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the addObserver call in onViewCreated, so the bone does not outlive the view as
        // an observer.
        lifecycle.removeObserver(bone)
        bone.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        with(binding.playerLayerOverlay) {
            // The overlay is re-shown only if it was left visible.
            if (visibility == View.VISIBLE) {
                showOverlay()
            }
        }
        bone.playOnResume()
    }

    override fun onPause() {
        super.onPause()
        valvoroTvPlayerController?.pause()
        bone.pause()
    }

    override fun onDestroy() {
        // Set before super.onDestroy so the controller is flagged while the fragment is still
        // attached.
        valvoroTvPlayerController?.isPlayerHasToBeStopped = true
        super.onDestroy()
    }

    override fun processBackPress(): Boolean =
        if (bone.sizeMode == SizeMode.EXPANDED) {
            bone.onRequestSizeMode(SizeMode.MINIFIED)
            false
        } else {
            true
        }


    private fun updateValvoroTvPlayer(playerState: ValvoroTvPlayerState) {
        // Any other player state leaves the controller untouched.
        when (playerState) {
            is ValvoroTvPlayerState.Play -> valvoroTvPlayerController?.resume()
            is ValvoroTvPlayerState.Pause -> valvoroTvPlayerController?.pause()
            else -> Unit
        }
    }

    open suspend fun updateOnAirScheduleEvent(onAirScheduleEvent: ScheduleEvent?) {
        // Overlay views must be updated on the main thread, whatever dispatcher the flow emits on.
        withContext( Dispatchers.Main ) {
            // The overlay's setter binds the event to its views.
            binding.playerLayerOverlay.onAirScheduleEvent = onAirScheduleEvent
        }
    }

    private fun checkButtonClickedState(state: ButtonClickedState) {
        when (state) {
            is ButtonClickedState.FullScreen -> showFullScreen()
            is ButtonClickedState.Back -> {
                goBack(bone)
            }
            else -> Unit
        }
    }

    open fun showFullScreen() {
        // isFullScreenStarted blocks a second present until the close callback clears it, so a
        // click and a true fullScreenState together open only one screen; full screen also needs
        // an on-air event already bound to the overlay.
        if (bone.isFullScreenStarted || binding.playerLayerOverlay.onAirScheduleEvent == null) return
        bone.isFullScreenStarted = true
        bone.present(
            StreamingFullScreenBone(bone.channelId, valvoroTvPlayerController) {
                // On close, the player is re-prepared into this fragment's views before the flag
                // is reset, so full screen can be opened again.
                preparePlayer()
                bone.isFullScreenStarted = false
            }
        )
    }

    private fun updateProgram(isNewProgramStarted: Boolean) {
        // A false emission is ignored, and only true asks the bone to refresh the on-air event.
        if (isNewProgramStarted){
            bone.updateOnAirScheduleEvent()
        }
    }

    /**
     * A non-null configUrl overrides the bone's. For example, preparePlayer() passes
     * hasToUpdateFragment = false and bone.configUrl.
     */
    open fun preparePlayer(hasToUpdateFragment: Boolean = false, configUrl: String? = null) {
        valvoroTvPlayerController?.preparePlayer(
            binding.playerLayerView,
            binding.playerLayerOverlay,
            hasToUpdateFragment,
            configUrl ?: bone.configUrl,
        )
    }

}
