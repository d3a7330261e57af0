/*
 * Kodein binding body that builds SeasonsRepository through its no-argument constructor, so
 * nothing is resolved from the container.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.services.repos.SeasonsRepository

internal val SeasonsRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> SeasonsRepository
    get() = { SeasonsRepository() }
