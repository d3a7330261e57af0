/*
 * Kodein binding body that constructs SeasonsTracksRepository, with each of the three instance()
 * calls resolving one constructor argument from the container by its inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository

internal val SeasonsTracksRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> SeasonsTracksRepository
    get() = { SeasonsTracksRepository(instance(), instance(), instance()) }
