/*
 * Koin module that builds a new PromoLongTariffsOnProfileUseCase on each request, resolving its
 * UserService and PurchaseService from the container.
 */
package ru.lorveren.moretv.di

import org.koin.dsl.module
import ru.lorveren.moretv.navigation.useCases.PromoLongTariffsOnProfileUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

val rootScreenModule = module {
    factory {
        PromoLongTariffsOnProfileUseCase(
            userService = get<UserService>(),
            purchaseService = get<PurchaseService>()
        )
    }
}
