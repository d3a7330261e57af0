/*
 * Tablet layout of the streaming screen, showing the player and both tabs at once. After the view
 * is created it builds a player controller from the current channel's SDK config, then starts
 * observing flows. Each on-air event updates the overlay and prepares the player again, switching
 * config when the channel changes. Full screen is a presented bone guarded by a flag shared with
 * the bone. Two tab fragments are placed into fixed containers.
 */
package ru.lorveren.moretv.modules.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentStreamingScreenTabletBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.player.streaming.presentation.controller.ValvoroTvPlayerControllerImpl
import ru.lorveren.moretv.player.streaming.presentation.fullscreen.StreamingFullScreenBone

internal class StreamingScreenTabletFragment : StreamingScreenFragment() {

    /**
     * Inflated by the delegate, so onCreateView just returns its root.
     */
    private val binding by viewBinding(FragmentStreamingScreenTabletBinding::class.java, CreateMethod.INFLATE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there is no current channel state or it has no SDK config; every later
        // preparePlayer call then does nothing through the safe call.
        valvoroTvPlayerController = bone.currentChannelState.value?.valvoroAndroidSDK?.let {
            ValvoroTvPlayerControllerImpl(it)
        }

        observeFlows()
    }

    override suspend fun updateOnAirScheduleEvent(scheduleEvent: ScheduleEvent?) =
        withContext(Dispatchers.Main) {
            // A null event leaves the overlay and player as they are.
            scheduleEvent ?: return@withContext

            binding.playerLayerOverlay.onAirScheduleEvent = scheduleEvent

            // If the controller was built with config "a" and the event's channel has "b", the
            // player is prepared again with "b" and the update flag set. If the channel has no
            // config while the values differ, nothing is prepared.
            if (scheduleEvent.channel?.valvoroAndroidSDK != valvoroTvPlayerController?.configUrl) {
                scheduleEvent.channel?.valvoroAndroidSDK?.let {
                    preparePlayer(hasToUpdateFragment = true, it)
                }
            } else {
                preparePlayer()
            }
        }

    override fun showFullScreen() {
        // Blocks a second presentation while one is open, and blocks full screen before any on-air
        // event has arrived.
        if (bone.isFullScreenStarted || binding.playerLayerOverlay.onAirScheduleEvent == null) return
        bone.isFullScreenStarted = true
        bone.present(
            StreamingFullScreenBone(
                channelId = bone.channelId,
                valvoroTvPlayerController = valvoroTvPlayerController,
            ) {
                // Runs when full screen closes: it binds the player back to this layout's views
                // and clears the flag so full screen can open again.
                preparePlayer()
                bone.isFullScreenStarted = false
            },
        )
    }

    /**
     * A null configUrl falls back to the bone's configUrl.
     */
    override fun preparePlayer(hasToUpdateFragment: Boolean, configUrl: String?) {
        valvoroTvPlayerController?.preparePlayer(
            binding.playerLayerView,
            binding.playerLayerOverlay,
            hasToUpdateFragment = hasToUpdateFragment,
            configUrl ?: bone.configUrl,
        )
    }

    override fun presentTabs() {
        with(binding) {
            // Needs at least two tabs: index 0 goes to the program container and index 1 to the
            // "also" container.
            tvProgramTitle.text = bone.tabs[0].first
            alsoTitle.text = bone.tabs[1].first

            // Both tabs are marked active. If either sibling is not a Fragment, the method returns
            // before adding anything.
            val epgFragment =
                (bone.tabs[0].second.apply { isActive = true }.sibling as? Fragment) ?: return
            val alsoFragment =
                (bone.tabs[1].second.apply { isActive = true }.sibling as? Fragment) ?: return

            // Adds a fragment only to an empty container, so repeated calls do not stack
            // duplicates.
            if (childFragmentManager.findFragmentById(R.id.tvProgramContainer) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.tvProgramContainer, epgFragment)
                    .commit()
            }
            if (childFragmentManager.findFragmentById(R.id.alsoContainer) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.alsoContainer, alsoFragment)
                    .commit()
            }
        }
    }

}
