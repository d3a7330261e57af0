/*
 * Hosts the project share screen in Compose. newInstance packs the project id, link and optional
 * poster into the arguments, and the composable gets its view model from Koin, scoped to the
 * owning bone. The screen draws the collected state and receives share and close events from the
 * model, plus back presses from this fragment. It sends clicks to the model and pops the bone
 * through onHide.
 */
package ru.lorveren.moretv.project.presentation.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareViewModel.Companion.KEY_PROJECT_CANONICAL_URL
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareViewModel.Companion.KEY_PROJECT_GALLERY_IMAGE
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareViewModel.Companion.KEY_PROJECT_ID

class ProjectShareFragment : BaseFragment<ProjectShareBone>() {

    companion object {

        val TAG = "ProjectShareFragment"

        fun newInstance(
            projectId: Int,
            canonicalUrl: String,
            galleryImage: GalleryImage?
        ): ProjectShareFragment {
            return ProjectShareFragment().apply {
                val args = Bundle()
                args.putInt(KEY_PROJECT_ID, projectId)
                args.putString(KEY_PROJECT_CANONICAL_URL, canonicalUrl)
                // The image key is written only when an image is given, so a missing poster leaves
                // the key absent rather than stored as null.
                if (galleryImage != null) {
                    args.putParcelable(KEY_PROJECT_GALLERY_IMAGE, galleryImage)
                }
                arguments = args
            }
        }
    }

    /**
     * With no replay buffer, a press emitted while the screen is not collecting is dropped.
     */
    private val backPressed = MutableSharedFlow<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing both transitions makes the fragment appear and leave without animation.
        enterTransition = null
        exitTransition = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Using bone as the store owner keeps the same model across view recreation for as
                // long as the bone lives. The fragment's default extras carry its arguments
                // bundle.
                val model = koinViewModel<ProjectShareViewModel>(parameters = {
                    parametersOf(bone)
                }, viewModelStoreOwner = bone, extras = defaultExtras(this@ProjectShareFragment))

                val state by model.state.collectAsState()

                ProjectShareScreen(
                    state,
                    backPressed,
                    model.shareEvent,
                    model.closeEvent,
                    onUserAction = { action ->
                        model.onUserAction(action)
                    },
                    onHide = {
                        bone.goBack()
                    }
                )
            }
        }
    }

    /**
     * The emit runs later in lifecycleScope, after this has already returned false; the screen
     * decides how to react to the press.
     */
    override fun processBackPress(): Boolean {
        lifecycleScope.launch {
            backPressed.emit(true)
        }

        return false
    }
}
