/*
 * Decides whether to show a trial offer widget on a project cover and, if so, builds its texts.
 * Two preference streams, the purchasable product and the active subscription are joined into one
 * flag. The flag is true only when a view exists and allows the widget, the preference allows it,
 * the product is a map trial and there is no subscription. A true flag yields title, subtitle and
 * button strings from resources, and a false flag yields null.
 */
package ru.lorveren.moretv.project.domain.use_case

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectAvodData
import ru.lorveren.moretv.purchase_api.PurchaseService

class ObserveAvodWidgetShowUseCase(
    private val application: Application,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService,
) {
    operator fun invoke(): Flow<ProjectAvodData?> {
        // combine emits only after all four sources have emitted once, then recomputes the flag
        // whenever any of them emits.
        return combine(
            preferencesStorageRepository.observeAvodWidgetOnCoverView(),
            preferencesStorageRepository.observeCanShowAvodWidgetOnCoverView(),
            purchaseService.availableForBuyProductState,
            purchaseService.activeSubscriptionState,
        ) { view, canShowWidget, product, subscription ->
            view != null && view.canShowAvodWidget() && canShowWidget && product?.isMapTrial == true && subscription == null
        }.map { showWidget ->
            if (showWidget) {
                ProjectAvodData(
                    title = application.getString(R.string.avod_widget_title),
                    subtitle = application.getString(
                        R.string.avod_widget_subtitle_format,
                        purchaseService.availableForBuyProduct?.freeTrialPeriod?.daysString
                    ),
                    button = application.getString(R.string.avod_widget_button)
                )
            } else {
                null
            }
        }
    }
}
