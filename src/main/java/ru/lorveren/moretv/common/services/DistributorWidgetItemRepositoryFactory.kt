/*
 * Binding function that builds a DistributorWidgetItemRepository. It needs nothing from the
 * container, so the context parameter stays unused.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.repos.DistributorWidgetItemRepository

internal object DistributorWidgetItemRepositoryFactory : (NoArgSimpleBindingKodein<*>)->DistributorWidgetItemRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DistributorWidgetItemRepository {

        return DistributorWidgetItemRepository()
    }
}
