/*
 * Streams footer info built from the user state combined with the active subscription state.
 */
package ru.lorveren.moretv.profile.domain.use_case

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

import ru.lorveren.moretv.data.model.local.Environment
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.profile.domain.model.FooterInfo
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

class GetFooterInfoUseCase(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
    private val configRepository: ConfigRepository,
    private val appVersionProvider: AppVersionProvider
) {
   operator fun invoke(): Flow<FooterInfo> {
        // transformLatest drops the inner subscription stream and collects it again on each new
        // user, and mapLatest likewise cancels an unfinished build when a newer subscription
        // arrives.
        return userService.userState.transformLatest { user ->
            emitAll(purchaseService.activeSubscriptionState.mapLatest { subscription ->
                val version = appVersionProvider.appVersion
                // A null user or a null id gives the text anonymous.
                val id = user?.id?.toString() ?: "anonymous"
                // Every environment other than production counts as stage.
                val isStage = configRepository.getCurrentEnvironment() != Environment.production
                // isAnon follows the subscription, not the user, so a signed-in user without a
                // subscription still gets true.
                val isAnon = subscription == null
                FooterInfo(version, id, isStage, isAnon)

            })
       }
    }
}
