/*
 * Provides UserSaveMailInterface as a Koin singleton whose implementation Retrofit generates.
 */
package ru.lorveren.moretv.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.core.api.UserSaveMailInterface

val userSaveMailModule = module {
    single<UserSaveMailInterface> {
        // Needs a Retrofit instance registered under the RETROFIT_WITH_AUTH qualifier, not the
        // unqualified one.
        get<Retrofit>(qualifier = named("RETROFIT_WITH_AUTH")).create(UserSaveMailInterface::class.java)
    }
}
