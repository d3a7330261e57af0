/*
 * Shows a track's title and description in a Compose bottom sheet hosted by a fragment.
 * newInstance stores both strings in the arguments Bundle, and the lazy properties read them back
 * the first time the composable needs them. processBackPress pushes back presses into a shared
 * flow that the composable watches. The hide callback calls bone.goBack().
 */
package ru.lorveren.moretv.project_series.presentation.trackDescriptionScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class TrackDescriptionFragment : BaseFragment<TrackDescriptionBone>() {

    private val title: String? by lazy { arguments?.getString(KEY_TRACK_TITLE) }
    private val description: String? by lazy { arguments?.getString(KEY_TRACK_DESCRIPTION) }
    /**
     * Written only by processBackPress and read by the composable. With no replay, an emit made
     * while nothing collects is dropped.
     */
    private val backPressed = MutableSharedFlow<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With both transitions null, no fragment animation runs when this fragment is added or
        // removed.
        enterTransition = null
        exitTransition = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not to the view
            // detaching from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                TrackDescriptionScreen(
                    title,
                    description,
                    backPressed
                ) {
                    // Runs only when the sheet reports it has hidden, so navigation back follows
                    // the sheet's own closing.
                    bone.goBack()
                }
            }
        }
    }

    override fun processBackPress(): Boolean {
        // emit suspends, so it runs in a coroutine, and the method returns before any collector
        // has handled the event.
        lifecycleScope.launch {
            backPressed.emit(true)
        }
        return false
    }

    companion object {
        val TAG: String = "TrackDescriptionFragment"
        const val KEY_TRACK_TITLE = "KEY_TRACK_TITLE"
        const val KEY_TRACK_DESCRIPTION = "KEY_TRACK_DESCRIPTION"

        /**
         * A null title or description is stored as null, and the matching lazy property then
         * yields null.
         */
        fun newInstance(title: String?, description: String?): TrackDescriptionFragment {
            return TrackDescriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TRACK_TITLE, title)
                    putString(KEY_TRACK_DESCRIPTION, description)
                }
            }
        }
    }
}
