/*
 * Decides whether the AVOD widget may appear on the project cover and, if so, builds its title,
 * subtitle and button texts from string resources. Every condition must hold: the caller's flag,
 * the stored preferences and the purchase state. Otherwise the result is null.
 */
package ru.lorveren.moretv.project.domain.use_case

import android.app.Application
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectAvodData
import ru.lorveren.moretv.purchase_api.PurchaseService

class AvodWidgetShowUseCase(
    private val application: Application,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val purchaseService: PurchaseService
) {

    suspend operator fun invoke(isAvailable: Boolean): ProjectAvodData? {
        val widgetOnCoverView = preferencesStorageRepository.getAvodWidgetOnCoverView()

        val isCanShow = preferencesStorageRepository.canShowAvodWidgetOnCoverView()
        val availableForBuyProduct = purchaseService.availableForBuyProduct
        val activePurchase = purchaseService.activeSubscription
        // All seven checks must pass, including a product on offer whose isMapTrial is true and no
        // active subscription.
        return if (
            isAvailable &&
            widgetOnCoverView != null &&
            widgetOnCoverView.canShowAvodWidget() &&
            isCanShow &&
            availableForBuyProduct != null &&
            availableForBuyProduct.isMapTrial &&
            activePurchase == null
        ) {

            // This is null when the product has no free trial period, and it is passed into the
            // subtitle format as is.
            val freeTrialString = availableForBuyProduct.freeTrialPeriod?.daysString
            ProjectAvodData(
                application.getString(R.string.avod_widget_title),
                application.getString(R.string.avod_widget_subtitle_format, freeTrialString),
                application.getString(R.string.avod_widget_button)
            )
        } else {
            null
        }
    }
}
