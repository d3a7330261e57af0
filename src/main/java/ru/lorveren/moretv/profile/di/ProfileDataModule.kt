/*
 * Registers the profile repository implementations in a Koin module, each as one shared instance
 * bound to its domain interface, so code asking for the interface gets the implementation built
 * here.
 */
package ru.lorveren.moretv.profile.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.profile.data.AutoRenewingRepositoryImpl
import ru.lorveren.moretv.profile.data.EmailConfirmationRepositoryImpl
import ru.lorveren.moretv.profile.data.GiftedDaysRepositoryImpl
import ru.lorveren.moretv.profile.domain.AutoRenewingRepository
import ru.lorveren.moretv.profile.domain.EmailConfirmationRepository
import ru.lorveren.moretv.profile.domain.GiftedDaysRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

val profileDataModule = module {
    // UserService must be provided by another loaded module, or Koin throws when this single is
    // first resolved; PurchaseService below has the same requirement.
    single { EmailConfirmationRepositoryImpl(get<UserService>()) } bind EmailConfirmationRepository::class
    single { GiftedDaysRepositoryImpl() } bind GiftedDaysRepository::class
    single { AutoRenewingRepositoryImpl(get<PurchaseService>()) } bind AutoRenewingRepository::class
}
