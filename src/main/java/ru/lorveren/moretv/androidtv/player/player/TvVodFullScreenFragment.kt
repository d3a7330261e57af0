/*
 * Shows the bone's player full screen: it builds a black container view, attaches the bone's
 * controller into it, and detaches the controller when the view is destroyed. The controller is
 * paused whenever the fragment pauses. Focus is refreshed through a default focus handler both
 * after the view is made and on every bone state change, using whether the bone is primary.
 * Non-null promo flags from the bone are collected while the view is started and forwarded as
 * promo events on the event bus.
 */
package ru.lorveren.moretv.androidtv.player.player

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneStateValue
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.ShowPromoEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class TvVodFullScreenFragment :
    BaseFragment<TvVodFullScreenBone>(),
    FocusHandler,
    KodeinGlobalAware {


    init {
        // The 1 ms fade makes entering and leaving almost instant, and the exit reuses the same
        // transition object.
        enterTransition = Fade().apply { duration = 1L }
        exitTransition = enterTransition
    }

    private val focusHandler = FocusHandler.Default()

    private val eventBus: EventBus by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        FrameLayout(requireContext()).apply {
            id = android.R.id.content
            setBackgroundColor(resources.getColor(android.R.color.black, null))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isFocusable = false
            // Being clickable but not focusable, the container consumes touches that reach it and
            // leaves focus to its children.
            isClickable = true
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bone.controller.attachIntoContainer(view as ViewGroup) {
            // no ops
        }
        // A paywall presented before the view was made left the player under it: its overlay takes no focus then
        refreshFocus(view, bone.isPrimary)

        // Returning the insets unchanged replaces the view's default insets handling, so no inset
        // padding is applied here.
        view.setOnApplyWindowInsetsListener { _, insets ->
            insets
        }

        // Null values mean no decision and are skipped; collection stops below STARTED and resumes
        // when the view starts again.
        bone.showSvodPromoState
            .filterNotNull()
            .onEach { show ->
                showPromo(show)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bone.controller.detachFromContainer()
    }

    override fun onPause() {
        super.onPause()
        bone.controller.pause(Interactive.nonintercative)
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        // Bone state can change while no view exists, and then there is nothing to focus.
        val group = view as? ViewGroup ?: return
        refreshFocus(group, bone.isPrimary)
    }

    private fun showPromo(show: Boolean) {
        // The emit runs on the fragment's own scope rather than the view's.
        lifecycleScope.launch {
            Log.d("#vod", "showPromo: $show")
            eventBus.emitEvent(ShowPromoEvent(show))
        }
    }

    override fun refreshFocus(
        view: ViewGroup,
        isPrimary: Boolean,
    ) = focusHandler.refreshFocus(view, isPrimary)
}
