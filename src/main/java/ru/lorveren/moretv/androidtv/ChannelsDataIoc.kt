/*
 * Builds a Kodein module that wires the channel, EPG, profile, auth, session, storage and network
 * layers into one dependency graph. Most bindings are singletons, created once per container on
 * first retrieval, while the channel list view model is a multiton cached per String argument.
 * Each instance() call resolves by the constructor parameter's type, so every such type needs a
 * binding in the container this module is applied to. The ApiManager is assembled last, and build
 * flags decide which interceptors it gets.
 */
package ru.lorveren.moretv.androidtv

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.multiton
import org.kodein.di.generic.singleton

/**
 * Typed as an extension lambda on Kodein.Builder, so whichever builder invokes it receives all of
 * these bindings.
 */
val dataIoc: Kodein.Builder.() -> Unit = {
    bind<Context>() with singleton {
        // Every Context dependency receives the Application object, so storages and caches never
        // hold an Activity. This needs an Application binding in the same container.
        instance<Application>()
    }
    bind<ChannelListViewModel>() with multiton { arg: String ->
        ChannelListViewModel(arg = arg)
    }
    bind<GetInitConfigUseCase>() with singleton {
        GetInitConfigUseCase(configStorage = instance(), repository = instance())
    }
    bind<GetEpgPositionUseCase>() with singleton {
        GetEpgPositionUseCase(tvStorage = instance())
    }
    bind<GetFullChannelsUseCase>() with singleton {
        GetFullChannelsUseCase(tvStorage = instance(), repository = instance())
    }
    bind<GetLegacyAuthUseCase>() with singleton {
        GetLegacyAuthUseCase(profileStorage = instance())
    }
    bind<GetLegacyProfileUseCase>() with singleton {
        GetLegacyProfileUseCase(profileStorage = instance())
    }
    bind<GetShortChannelsUseCase>() with singleton {
        GetShortChannelsUseCase(tvStorage = instance(), repository = instance())
    }
    bind<GetStreamUseCase>() with singleton {
        GetStreamUseCase(streamRepository = instance(), tvStorage = instance())
    }
    bind<InitConfigCache>() with singleton {
        InitConfigCache(context = instance())
    }
    bind<LegacyAuthCache>() with singleton {
        LegacyAuthCache(context = instance())
    }
    bind<LegacyProfileCache>() with singleton {
        LegacyProfileCache(context = instance())
    }
    bind<Repository>() with singleton {
        // Repository takes twelve collaborators, each resolved by type only when this singleton is
        // first requested. A binding that cannot be resolved therefore fails at that first
        // retrieval, not when the container is built.
        Repository(channelApi = instance(), mediaItemApi = instance(), epgApi = instance(), config = instance(), tvChannelDao = instance(), programDao = instance(), streamApi = instance(), legacyProfileCache = instance(), sessionDataSource = instance(), epgDataSource = instance(), authDataSource = instance(), profileDataSource = instance())
    }
    bind<TvStorage>() with singleton {
        TvStorage(tvChannelDao = instance(), programDao = instance(), context = instance())
    }
    bind<DefaultAuthDataSource>() with singleton {
        // applicationId is the build's application id, fixed at compile time rather than looked up
        // at runtime.
        DefaultAuthDataSource(legacyAuthCache = instance(), appRequestHeaders = instance(), websiteApi = instance(), applicationId = BuildConfig.APPLICATION_ID)
    }
    bind<DefaultProfileDataSource>() with singleton {
        DefaultProfileDataSource(legacyProfileCache = instance(), appRequestHeaders = instance(), userApi = instance(), applicationId = BuildConfig.APPLICATION_ID)
    }
    bind<DefaultEpgDataSource>() with singleton {
        DefaultEpgDataSource(channelStorage = instance(), epgRemoteDataSource = instance())
    }
    bind<EpgRemoteDataSourceImpl>() with singleton {
        EpgRemoteDataSourceImpl(epgApi = instance())
    }
    bind<DefaultSessionDataSource>() with singleton {
        // tokenStorage and strictTokenStorage are resolved independently by their declared types,
        // and clientId is a fixed literal.
        DefaultSessionDataSource(tokenStorage = instance(), strictTokenStorage = instance(), preferences = instance(), tokenRemoteDataSource = instance(), clientId = "CLIENT_ID")
    }
    bind<TokenRemoteDataSourceImpl>() with singleton {
        TokenRemoteDataSourceImpl(authorizationApi = instance(), commonApi = instance())
    }
    bind<EncryptedTokenStorage>() with singleton {
        // The delegate is resolved by type, so the storage that gets wrapped depends on the
        // declared type of the delegate parameter.
        EncryptedTokenStorage(delegate = instance())
    }
    bind<DefaultTokenStorage>() with singleton {
        DefaultTokenStorage(preferences = instance())
    }
    bind<ChannelStorage>() with singleton {
        ChannelStorage(tvStorage = instance())
    }
    bind<DefaultCommonRepositoryApi>() with singleton {
        DefaultCommonRepositoryApi(preferencesStorage = instance(), initConfigProvider = instance())
    }
    bind<DefaultAuthorizationRepositoryApi>() with singleton {
        DefaultAuthorizationRepositoryApi()
    }
    bind<DefaultUserRepositoryApi>() with singleton {
        DefaultUserRepositoryApi()
    }
    bind<DefaultMediaItemRepositoryApi>() with singleton {
        DefaultMediaItemRepositoryApi()
    }
    bind<DefaultEpgRepositoryApi>() with singleton {
        DefaultEpgRepositoryApi()
    }
    bind<Moshi>() with singleton {
        // One shared Moshi with no custom adapters; the host worker factory below takes this same
        // instance.
        Moshi.Builder().build()
    }
    bind<ApiManager>() with singleton {
        // The request performer sends "android_phone" as the user agent and connects to servers
        // with unknown certificates only when BuildConfig.DEBUG is true.
        ApiManager.Builder().setWebServersRelatedApisCalledBeforeEachRequest(DefaultHostConsumer::class.java).registerHostWorkerFactory(
            MoshiHostWorkerFactory(
                moshi = instance()
            )
        ).setRequestPerformerProvider(
            KeepAliveDefaultRequestPerformerProviderFactory(HttpRequestPerformerProviderFactoryBuilder()
                .setUserAgentProvider(UserAgentProvider { "android_phone" })
                .setConnectToUnknownCertificateServers(
                    BuildConfig.DEBUG
                )
                .build())
        ).apply {
            // This interceptor is registered first and under its own tag, unlike the later ones,
            // which all share "DEFAULT_TAG_NAME".
            addInterceptor(
                interceptorFactory = { AppRequestInterceptor() },
                serviceTagName = AppRequestInterceptor.TAG_NAME)
        }.apply {
            // The JSON error handler is added in every build. return@apply leaves only this apply
            // block, so build() still runs in release builds.
            addInterceptor(
                interceptorFactory = { JsonErrorHandlerInterceptor() },
                serviceTagName = "DEFAULT_TAG_NAME")
            // Request logging is only installed in debug builds
            if (!BuildConfig.DEBUG) return@apply

            // ADDITIONAL_LOGGING picks exactly one of the two loggers, so a debug build never
            // installs both.
            if (BuildConfig.ADDITIONAL_LOGGING) {
                addInterceptor(
                    interceptorFactory = {
                        ApiLoggerInterceptor(ApiLogger(ANDROID))
                    },
                    serviceTagName = "DEFAULT_TAG_NAME")
            } else {
                addInterceptor(
                    interceptorFactory = {
                        LoggerInterceptor(KotlinTelemartLogFactory(ANDROID))
                    },
                    serviceTagName = "DEFAULT_TAG_NAME")
            }
        }.build()
    }
}
