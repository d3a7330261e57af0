/*
 * Creates the WidgetProjectsApi Retrofit client as a Koin singleton.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.im_lucky.data.api.WidgetProjectsApi

val networkModule = module {
    single {
        // Requires a Retrofit bound under the RETROFIT_WITH_AUTH qualifier, or Koin throws when
        // resolving this.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(WidgetProjectsApi::class.java)
    }
}
