package ru.lorveren.moretv.navigation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.common.analytics.dorrara.domain.DorraraService
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class DorraraServiceProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DorraraService {

    /**
     * Each call resolves DorraraService again from the Koin scope, using the given qualifier
     * and parameters.
     */
    override fun invoke(): DorraraService = componentCallbacks.getKoinScope().get(qualifier, parameters)
}
