package ru.lorveren.moretv.person.di

import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.person.data.repository.PersonRepositoryImpl
import ru.lorveren.moretv.person.domain.repository.PersonRepository

val repositoryModule: Module = module {
    // One shared instance, resolvable both as PersonRepositoryImpl and as PersonRepository; it loads on the IO pool.
    single { PersonRepositoryImpl(get(), get(), Dispatchers.IO) } bind PersonRepository::class
}
