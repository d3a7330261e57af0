/*
 * Kodein binding function that constructs a new FavoriteProjectsRepository each time it runs,
 * without reading anything from the binding context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.FavoriteProjectsRepository

internal object FavoriteProjectsRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> FavoriteProjectsRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): FavoriteProjectsRepository =
        FavoriteProjectsRepository()
}
