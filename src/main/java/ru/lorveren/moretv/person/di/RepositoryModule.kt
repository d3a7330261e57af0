package ru.lorveren.moretv.person.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.person.data.repository.PersonRepositoryImpl
import ru.lorveren.moretv.person.domain.repository.PersonRepository

val repositoryModule: Module = module {
    // One shared instance, resolvable both as PersonRepositoryImpl and as PersonRepository.
    singleOf(::PersonRepositoryImpl) bind PersonRepository::class
}
