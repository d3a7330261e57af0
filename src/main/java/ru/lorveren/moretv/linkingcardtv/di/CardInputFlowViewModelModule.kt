/*
 * Registers a Koin factory for CardInputFlowViewModel, so each request builds a new instance from
 * the user, purchase and analytics services resolved in the container.
 */
package ru.lorveren.moretv.linkingcardtv.di

import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

val cardInputFlowViewModelModule = module {
    factory {
        CardInputFlowViewModel(get<UserService>(),
        get<PurchaseService>(), get<AnalyticService>())
    }
}
