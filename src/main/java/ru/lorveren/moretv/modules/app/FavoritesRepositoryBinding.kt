/*
 * Obtains FavoritesRepositoryImpl through its getInstance factory rather than a constructor,
 * passing one dependency that Kodein resolves by parameter type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepositoryImpl

internal val favoritesRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> FavoritesRepositoryImpl = {
    FavoritesRepositoryImpl.getInstance(instance())
}
