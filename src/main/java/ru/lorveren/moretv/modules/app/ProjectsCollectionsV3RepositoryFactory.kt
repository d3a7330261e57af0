/*
 * Kodein binding body that constructs ProjectsCollectionsV3Repository, with each of the two
 * instance() calls resolving one constructor argument from the container by its inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository

internal val ProjectsCollectionsV3RepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> ProjectsCollectionsV3Repository
    get() = { ProjectsCollectionsV3Repository(instance(), instance()) }
