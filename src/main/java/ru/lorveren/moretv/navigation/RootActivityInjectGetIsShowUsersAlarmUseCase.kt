/*
 * Implements () -> GetIsShowUsersAlarmUseCase by asking the held component's Koin scope for that
 * type, so it can serve wherever such a factory function is expected.
 */
package ru.lorveren.moretv.navigation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.api.GetIsShowUsersAlarmUseCase
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class RootActivityInjectGetIsShowUsersAlarmUseCase(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetIsShowUsersAlarmUseCase {
    /**
     * Nothing is cached; every invoke repeats the scope lookup.
     */
    override fun invoke(): GetIsShowUsersAlarmUseCase = thisInject.getKoinScope().get<GetIsShowUsersAlarmUseCase>(qualifier, parameters)
}
