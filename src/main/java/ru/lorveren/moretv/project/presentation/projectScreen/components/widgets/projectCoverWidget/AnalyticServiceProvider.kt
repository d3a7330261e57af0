/*
 * Resolves an AnalyticService from Koin each time it is invoked, so it can be handed around as a
 * plain zero-argument function.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.analytics_api.AnalyticService

class AnalyticServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AnalyticService> {

    /**
     * Uses the component's own scope when it has one, otherwise the root scope; the qualifier and
     * parameters factory pass through unchanged, and null for either means none.
     */
    override fun invoke(): AnalyticService =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            AnalyticService::class,
            qualifier,
            parameters,
        )
}
