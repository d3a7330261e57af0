/*
 * Defers resolving ScrobblingService from the component's Koin scope until invoke, forwarding the
 * optional qualifier and parameters unchanged.
 */
package ru.lorveren.moretv.navigation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class RootActivityInjectScrobblingService(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScrobblingService {
    /**
     * Koin throws here when no ScrobblingService definition matches in that scope.
     */
    override fun invoke(): ScrobblingService = thisInject.getKoinScope().get<ScrobblingService>(qualifier, parameters)
}
