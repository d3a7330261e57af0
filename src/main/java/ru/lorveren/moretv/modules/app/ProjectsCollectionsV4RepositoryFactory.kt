/*
 * Kodein binding body that constructs ProjectsCollectionsV4Repository, with each of the two
 * instance() calls resolving one constructor argument from the container by its inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository

internal val ProjectsCollectionsV4RepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> ProjectsCollectionsV4Repository
    get() = { ProjectsCollectionsV4Repository(instance(), instance()) }
