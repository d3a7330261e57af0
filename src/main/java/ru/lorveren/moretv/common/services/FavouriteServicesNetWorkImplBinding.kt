/*
 * Kodein binding function creating a FavouriteServicesNetWorkImpl with its no-argument
 * constructor; the binding context is not consulted.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FavouriteServicesNetWorkImplBinding : (NoArgSimpleBindingKodein<*>) -> FavouriteServicesNetWorkImpl {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): FavouriteServicesNetWorkImpl =
        FavouriteServicesNetWorkImpl()
}
