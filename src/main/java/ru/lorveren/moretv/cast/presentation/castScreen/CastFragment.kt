/*
 * Shows the cast screen as Compose content inside a fragment tied to a CastBone. The content
 * collects the view model's state, passes user actions to the view model and goes back through the
 * bone on hide. A back press is not consumed directly; it is sent into a flow the screen observes.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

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

class CastFragment : BaseFragment<CastBone>() {

  /**
   * This flow has no replay or buffer, so an emission made while nothing is collecting is lost.
   */
  private val backPressed: MutableSharedFlow<Boolean> = MutableSharedFlow()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enterTransition = null
    exitTransition = null
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition when the view tree's lifecycle is destroyed, not when the view is
      // detached.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {

        // The view model lives in the bone's store, while creation extras come from the fragment
        val vm: CastViewModel = koinViewModel(
          viewModelStoreOwner = bone,
          extras = defaultExtras(this@CastFragment)
        ) { parametersOf(bone) }
        val state by vm.castScreenState.collectAsState()

        CastScreen(
          cast = state.cast,
          backPressed = backPressed,
          onHide = { bone.goBack() },
          onUserAction = { action -> vm.onUserAction(action) }
        )
      }
    }
  }

  override fun processBackPress(): Boolean {
    // emit suspends, so it runs in a coroutine, and the method returns false before delivery.
    lifecycleScope.launch {
      backPressed.emit(true)
    }
    return false
  }


  companion object {
    val TAG = "CastFragment"

    fun newInstance(projectId: Int): CastFragment {
      return CastFragment().apply {
        arguments = Bundle().apply {
          // Any reader of the project id must use this same key string.
          putInt("KEY_PROJECT_ID", projectId)
        }
      }
    }

  }

}
