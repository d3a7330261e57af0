/*
 * Registers both use cases as factories, so each injection builds a new instance with constructor
 * arguments resolved by Koin.
 */
package ru.lorveren.moretv.person.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.person.domain.use_case.GetPerson
import ru.lorveren.moretv.person.domain.use_case.GetPersonProjectsAndRelations

val useCaseModule = module {
    factoryOf(::GetPerson)
    factoryOf(::GetPersonProjectsAndRelations)
}
