/*
 * Creates a fresh DefaultInfoProviderImpl with no dependencies. Services binds it as a singleton,
 * so this runs at most once per container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProviderImpl

internal object DefaultInfoProviderFactory : (NoArgSimpleBindingKodein<*>) -> DefaultInfoProviderImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): DefaultInfoProviderImpl {
        return DefaultInfoProviderImpl()
    }
}
