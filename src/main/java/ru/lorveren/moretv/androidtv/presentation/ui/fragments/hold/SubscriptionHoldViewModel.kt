/*
 * Decides once, on creation, what the hold screen shows. It logs a show event and reads the active
 * subscription. When no hold is active, it leaves the screen after a pause. Otherwise, it formats
 * a title, description and button label and publishes them through a state flow that the fragment
 * collects.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.R
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.analytics.HoldShowEvent
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.domain.HoldScreenInfo
import ru.lorveren.moretv.purchase_api.PurchaseService

class SubscriptionHoldViewModel(
  private val hostBone: SubscriptionHoldBone,
  private val analyticService: AnalyticService,
  private val purchaseService: PurchaseService,
  private val application: Application,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

  private val screen: String by lazy {
    // Falls back to a fixed placeholder when the argument is absent from the saved state.
    savedStateHandle[HoldArguments.SCREEN_NAME] ?: "undefine"
  }

  private val _screenInfoState: MutableStateFlow<HoldScreenInfo?> = MutableStateFlow(null)
  /**
   * The state starts as null, and that null is filtered out, so collectors receive only filled-in
   * screen info.
   */
  val screenInfoState: Flow<HoldScreenInfo> = _screenInfoState
    .asStateFlow()
    .filterNotNull()

  init {
    // All of this runs on the IO dispatcher; only the navigation below switches to Main.
    viewModelScope.launch(Dispatchers.IO) {
      analyticService.post(HoldShowEvent(screen))
      val activeSubscription = purchaseService.activeSubscription
      val hold = activeSubscription?.hold
      // When hold is non-null, activeSubscription is non-null too, so the safe call reads isHold.
      if (hold == null || activeSubscription?.isHold != true) {
        // No active hold: leave the screen after a short pause
        delay(1000L)
        withContext(Dispatchers.Main) {
          hostBone.goBack()
        }
      } else {
        // Renders the reactivation date as a dot-separated two-digit day and month and a
        // four-digit year.
        val date = hold.reactivateAutoAt.toDateTime()?.toString("dd.MM.yyyy")
        val holdingRemainingDays = hold.holdingRemainingDays
        // The count both picks the plural form and fills its placeholder; for example, 3 selects
        // the resource's form for three.
        val suffixDays =
          application.resources.getQuantityString(R.plurals.days, holdingRemainingDays, holdingRemainingDays)
        val title =
          application.getString(R.string.hold_info_title_format, "${holdingRemainingDays.toString()} $suffixDays")
        val description = application.getString(R.string.hold_info_description_format, date)
        val button = application.getString(R.string.hold_info_button)
        val holdScreenInfo = HoldScreenInfo(
          title = title,
          description = description,
          button = button,
        )
        // This is the only emission, so collectors see exactly one value or none if the screen is
        // left.
        _screenInfoState.emit(holdScreenInfo)
      }
    }
  }
}
