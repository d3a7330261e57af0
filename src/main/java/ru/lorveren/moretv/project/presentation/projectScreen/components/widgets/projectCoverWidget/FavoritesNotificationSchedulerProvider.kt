/*
 * Fetches the FavoritesNotificationScheduler from Koin whenever it is invoked, so the lookup waits
 * until the scheduler is actually needed.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler

class FavoritesNotificationSchedulerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FavoritesNotificationScheduler> {

    /**
     * Picks the component's scope when it is a KoinScopeComponent and the root scope otherwise,
     * then resolves by class with the stored qualifier and optional parameters factory.
     */
    override fun invoke(): FavoritesNotificationScheduler =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            FavoritesNotificationScheduler::class,
            qualifier,
            parameters,
        )
}
