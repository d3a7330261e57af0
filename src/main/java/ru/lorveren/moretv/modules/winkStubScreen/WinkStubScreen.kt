package ru.lorveren.moretv.modules.winkStubScreen

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import ru.lorveren.moretv.common.extensions.activity
import ru.lorveren.moretv.modules.onboarding.OnBoardingActivity
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenAction

/**
 * The continue effect has a constant key and runs once when its branch enters composition; the
 * link effect is keyed on its action, so each new link action opens the link again.
 */
@Composable
fun WinkStubScreen(
  viewModel: WinkStubViewModel,
  navigateToNextActivity: (clazz: Class<*>) -> Unit, onBackPressed: () -> Unit
) {
  val state = viewModel.viewStates().collectAsState()
  // Null until the first action arrives, which falls to the else branch.
  val action = viewModel.viewActions().collectAsState(initial = null)
  val activity = LocalContext.current.activity()
  WinkStubView(state.value, viewModel::obtainEvent)
  val value = action.value
  when (value) {
    WinkStubScreenAction.ContinueWork -> LaunchedEffect(1) {
      navigateToNextActivity(OnBoardingActivity::class.java)
    }
    is WinkStubScreenAction.OpenLink -> LaunchedEffect(value) {
      // Nothing opens when the context yields no activity.
      activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
    }
    else -> {}
  }
}
