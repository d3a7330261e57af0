/*
 * Koin module that builds AuthApiInterface from a named Retrofit instance and binds
 * AuthRepositoryImpl as the single AuthRepository.
 */
package ru.lorveren.moretv.authorization.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit

import ru.lorveren.moretv.authorization.data.AuthRepositoryImpl
import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface
import ru.lorveren.moretv.authorization.domain.AuthRepository

val authDataModule = module {

    single {
        // Koin resolution fails unless a Retrofit is registered under this exact name.
        val retrofit: Retrofit = get(named("RETROFIT_WITHOUT_AUTH"))
        retrofit.create(AuthApiInterface::class.java)
    }

    // Koin supplies the constructor arguments, including the API above.
    singleOf(::AuthRepositoryImpl) bind AuthRepository::class

}
