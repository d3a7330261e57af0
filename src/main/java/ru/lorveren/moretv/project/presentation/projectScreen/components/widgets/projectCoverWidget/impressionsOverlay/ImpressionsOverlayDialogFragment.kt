/*
 * Shows the impressions overlay as Compose content and turns each of its four clicks into goBack
 * followed by the matching bone callback. The _active flow is shared with the composable. onStart
 * sets it to true. A back press while it is true sets it to false, waits
 * IMPRESSION_OVERLAY_ANIMATION_DELAY, then calls goBack. The fragment's own enter and exit
 * transitions have zero duration, so the fragment itself switches with no fade.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.core_ui_bone.BaseFragment

class ImpressionsOverlayDialogFragment : BaseFragment<ImpressionOverlayDialogBone>() {

    /**
     * Starts false so the composable first renders as inactive; only onStart sets it to true.
     */
    private val _active = MutableStateFlow(value = false)

    init {
        enterTransition = Fade(Fade.IN).apply {
            duration = 0L
        }
        exitTransition = Fade(Fade.OUT).apply {
            duration = 0L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tears the composition down when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each handler requests goBack before invoking the bone's callback, so every
                // callback runs after the exit has been requested.
                ImpressionsOverlay(
                    impression = bone.impression,
                    hasAvod = bone.hasAvod,
                    active = _active,
                    onOutsideClick = {
                        bone.goBack()
                        bone.onOutsideClick()
                    },
                    onLikeClick = {
                        bone.goBack()
                        bone.onLikeClick()
                    },
                    onDislikeClick = {
                        bone.goBack()
                        bone.onDislikeClick()
                    },
                    onCrossClick = {
                        bone.goBack()
                        bone.onCrossClick()
                    }
                )
            }
        }
    }

    /**
     * Returns false in both branches. When the overlay is active, the exit is scheduled on
     * lifecycleScope rather than done at once. When it is inactive, nothing is launched.
     */
    override fun processBackPress(): Boolean {
        if (_active.value) {
            // Hide the overlay first, then leave after a short delay
            lifecycleScope.launch {
                _active.value = false
                // Gives the composable time to react to active turning false before goBack. The
                // coroutine is cancelled if the lifecycle is destroyed first.
                delay(IMPRESSION_OVERLAY_ANIMATION_DELAY.toLong())
                bone.goBack()
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, so the composable sees the change from false to true each time
        // the fragment starts.
        _active.value = true
    }
}
