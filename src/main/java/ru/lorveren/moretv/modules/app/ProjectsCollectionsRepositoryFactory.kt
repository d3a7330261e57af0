/*
 * Kodein binding body that constructs ProjectsCollectionsRepository, with each of the two
 * instance() calls resolving one constructor argument from the container by its inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository

internal val ProjectsCollectionsRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> ProjectsCollectionsRepository
    get() = { ProjectsCollectionsRepository(instance(), instance()) }
