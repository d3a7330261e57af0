package ru.lorveren.moretv.common.services.sharedpreferences

import com.google.gson.Gson
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 *  Получает доступ к экземпляру GSON из Koin DI контейнера.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.injectGson(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): Gson {
    // Компонент со своей областью берет зависимость из нее, иначе из корневой области
    val koinScope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // The lookup throws a Koin exception if no Gson is registered under this qualifier in the
    // chosen scope.
    return koinScope.get(qualifier = qualifier, parameters = parameters)
}
