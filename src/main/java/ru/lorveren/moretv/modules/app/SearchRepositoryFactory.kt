/*
 * Kodein binding body that builds SearchRepository through its no-argument constructor, so nothing
 * is resolved from the container.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.core.repositories.SearchRepository

internal val SearchRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> SearchRepository
    get() = { SearchRepository() }
