/*
 * Supplies the ClearFilters use case on demand from the Koin scope of the given component
 * callbacks.
 */
package ru.lorveren.moretv.navigation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ClearFiltersProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ClearFilters {

    /**
     * Nothing is cached: each call resolves ClearFilters again with the stored qualifier and
     * parameters.
     */
    override fun invoke(): ClearFilters = componentCallbacks.getKoinScope().get(qualifier, parameters)
}
