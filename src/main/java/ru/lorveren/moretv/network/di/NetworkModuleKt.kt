/*
 * Koin module wiring the networking stack: named OkHttp clients feed named Retrofit instances, and
 * each Retrofit pairs a client with one of the two Gson definitions declared here. The qualifier
 * strings are the only link between definitions, so renaming one means renaming every
 * get(named(...)) lookup of it.
 */
package ru.lorveren.moretv.network.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.GalleryDeserializer
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.data.datasource.remote.GsonTypeAdapter
import ru.lorveren.moretv.data.datasource.remote.UrlSelectionInterceptor
import ru.lorveren.moretv.data.datasource.remote.provideGson
import ru.lorveren.moretv.data.datasource.remote.provideRetrofit
import ru.lorveren.moretv.network.okhttpClient.provideOkHttpClient
import ru.lorveren.moretv.network.okhttpClient.provideOkHttpClientDownloadFile

val networkModule = module {
    // the one instance the Kodein graph (RootActivity's wall) also holds, so the OkHttp interceptor's errors reach it
    single { StormWallService.getInstance() }
    single {
        UrlSelectionInterceptor()
    }
    // The provideOkHttpClient overloads differ by argument count, and each bare get() is resolved
    // by its parameter type, so a missing binding fails only when that client is first requested.
    single(named("OKHTTP_WITH_AUTH")) {
        provideOkHttpClient(get(), get(), get(), get())
    }
    single(named("OKHTTP_WITHOUT_AUTH")) {
        provideOkHttpClient(get(), get(), get())
    }
    single(named("OKHTTP_DOWNLOAD_FILE")) {
        provideOkHttpClientDownloadFile(get(), get(), get())
    }
    single(named("OKHTTP_BEHOLDER")) {
        provideOkHttpClient(get(), get(), get(), get(), get())
    }
    single(named("RETROFIT_WITHOUT_AUTH")) {
        provideRetrofit(
            get(named("OKHTTP_WITHOUT_AUTH")),
            get(),
            get(named("GSON"))
        )
    }
    // Unlike the singles here, factory builds a new Retrofit on every lookup, though each one
    // reuses the single download client.
    factory(named("RETROFIT_WITHOUT_AUTH_DOWNLOAD_FILE")) {
        provideRetrofit(
            get(named("OKHTTP_DOWNLOAD_FILE")),
            get(),
            get(named("GSON"))
        )
    }
    // Only this Retrofit uses the Gson that routes GalleryImage through GalleryDeserializer; the
    // other Retrofit instances use the Gson without that adapter.
    single(named("RETROFIT_WITH_AUTH")) {
        provideRetrofit(
            get(named("OKHTTP_WITH_AUTH")),
            get(),
            get(named("GSON_WITH_GALLERY"))
        )
    }

    single(named("RETROFIT_WITH_BEHOLDER")) {
        provideRetrofit(
            get(named("OKHTTP_BEHOLDER")),
            get(),
            get(named("GSON"))
        )
    }

    single(named("GSON")) {
        provideGson()
    }
    single(named("GSON_WITH_GALLERY")) {
        provideGson(listOf(GsonTypeAdapter(GalleryImage::class.java, GalleryDeserializer())))
    }
}
