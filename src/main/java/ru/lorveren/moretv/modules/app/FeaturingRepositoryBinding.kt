/*
 * Builds a new FeaturingRepositoryImpl each time the lambda runs, with its single constructor
 * argument resolved from Kodein by type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepositoryImpl

internal val featuringRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> FeaturingRepositoryImpl = {
    FeaturingRepositoryImpl(
                instance())
}
