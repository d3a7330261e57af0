/*
 * Supplies the analytics service to the container by returning AnalyticServiceImpl.getInstance()
 * rather than constructing a new object.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.analytics.AnalyticServiceImpl

internal object AnalyticServiceFactory : (NoArgSimpleBindingKodein<*>) -> AnalyticServiceImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): AnalyticServiceImpl {
        return AnalyticServiceImpl.getInstance()
    }
}
