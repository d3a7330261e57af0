/*
 * Kodein binding body that constructs ProjectsRepository, resolving both constructor arguments
 * through instance() by each parameter's inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.ProjectsRepository

internal val ProjectsRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> ProjectsRepository
    get() = { ProjectsRepository(instance(), instance()) }
