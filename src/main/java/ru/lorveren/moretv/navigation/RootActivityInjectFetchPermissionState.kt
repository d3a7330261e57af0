/*
 * Function object that, on every call, resolves FetchPermissionState from the Koin scope of the
 * held component with the stored qualifier and parameters.
 */
package ru.lorveren.moretv.navigation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import org.koin.core.annotation.KoinInternalApi

/**
 * getKoinScope is marked KoinInternalApi, so this opt-in is needed to compile.
 */
@OptIn(KoinInternalApi::class)
class RootActivityInjectFetchPermissionState(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FetchPermissionState {
    override fun invoke(): FetchPermissionState = thisInject.getKoinScope().get<FetchPermissionState>(qualifier, parameters)
}
