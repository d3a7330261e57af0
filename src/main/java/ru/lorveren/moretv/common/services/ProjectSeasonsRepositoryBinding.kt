/*
 * Kodein binding function returning a newly constructed ProjectSeasonsRepository each time,
 * without resolving any dependencies from the container.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository

internal object ProjectSeasonsRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> ProjectSeasonsRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): ProjectSeasonsRepository =
        ProjectSeasonsRepository()
}
