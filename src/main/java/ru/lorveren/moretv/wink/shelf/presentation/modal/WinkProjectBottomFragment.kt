/*
 * Shows a Compose-rendered bottom sheet dialog whose view model Koin resolves with the owning bone
 * as both its store owner and its parameter. The sheet draws nothing until screenInfoState holds a
 * value. Clicks are then forwarded to the view model's onClickAction, and dialogClose backs the
 * bone's close call.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment
import ru.lorveren.moretv.wink.shelf.R
import ru.lorveren.moretv.wink.shelf.presentation.modal.components.WinkProjectMobile

class WinkProjectBottomFragment : BoneBottomSheetDialogFragment<WinkProjectBottomBone>(),
    BoneSibling<WinkProjectBottomBone> by Page() {

    /**
     * With the bone as owner, the view model stays alive while the fragment is recreated and is
     * released when the bone clears its store.
     */
    private val viewModel: WinkProjectViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not when the
            // ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenInfoState = viewModel.screenInfoState.collectAsState().value
                // While the state is null the sheet stays empty.
                screenInfoState?.let {
                    WinkProjectMobile(
                        screenInfo = screenInfoState,
                        onClick = viewModel::onClickAction
                    )
                }
            }
        }
    }

    fun dialogClose() {
        // Does nothing if no dialog is currently attached.
        dialog?.cancel()
    }
}
