/*
 * Kodein binding body that constructs TracksRepository, resolving both constructor arguments
 * through instance() by each parameter's inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.TracksRepository

internal val TracksRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> TracksRepository
    get() = { TracksRepository(instance(), instance()) }
