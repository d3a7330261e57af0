/*
 * Kodein binding function that constructs a fresh DistributorRepository on every call; it needs
 * nothing from the container, so the binding argument goes unused.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.repos.DistributorRepository

internal object DistributorRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> DistributorRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): DistributorRepository =
        DistributorRepository()
}
