/*
 * Fills the stub screen's state from stored block settings and turns a button click into an action
 * chosen by the screen type. The init coroutine writes viewState, and obtainEvent later reads its
 * type and link, so a click before loading finishes acts on the initial state.
 */
package ru.lorveren.moretv.modules.winkStubScreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.data.model.local.WinkStubScreenType
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenAction
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenEvent
import ru.lorveren.moretv.modules.winkStubScreen.models.WinkStubScreenState

class WinkStubViewModel(
  private val prefs: PreferencesStorageRepository,
) : BaseViewModel<WinkStubScreenState, WinkStubScreenAction, WinkStubScreenEvent>(
  WinkStubScreenState()
) {

  init {
    viewModelScope.launch {
      // With no stored settings the state keeps its initial values, and a null button text or link
      // becomes an empty string.
      prefs.getWinkBlockSettings()?.let { settings ->
        viewState = viewState.copy(
          title = settings.headingText,
          description = settings.descriptionText,
          buttonText = settings.buttonText.orEmpty(),
          supportEmail = settings.supportEmail,
          link = settings.link.orEmpty(),
          type = settings.type
        )
      }
    }
  }

  override fun obtainEvent(viewEvent: WinkStubScreenEvent) {
    if (viewEvent == WinkStubScreenEvent.ButtonClick) {
      // Hard opens the link and Soft moves on; any other type ignores the click.
      when (viewState.type) {
        WinkStubScreenType.Hard -> openLink()
        WinkStubScreenType.Soft -> continueWork()
        else -> {}
      }
    }
  }

  private fun openLink() {
    // The link comes from the stored settings and is empty when they had none.
    viewAction = WinkStubScreenAction.OpenLink(viewState.link)
  }

  private fun continueWork() {
    viewAction = WinkStubScreenAction.ContinueWork
  }
}
