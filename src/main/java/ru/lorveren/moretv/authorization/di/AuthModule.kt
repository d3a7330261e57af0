/*
 * Builds the auth API client and the auth repository. A Retrofit instance points at the current
 * server, decodes with a lenient Gson and runs over the given OkHttp client; it yields the
 * AuthApiInterface that provideAuthRepository hands, with settings and config, to
 * AuthRepositoryImpl.
 */
package ru.lorveren.moretv.authorization.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.lorveren.moretv.authorization.data.AuthRepository
import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface
import ru.lorveren.moretv.authorization.domain.AuthRepositoryImpl
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository

class AuthModule {

  @Singleton
  fun provideAuthRetrofitClient(
    okHttpClient: OkHttpClient,
    configRepository: ConfigRepository
  ): AuthApiInterface =
    getAuthRetrofit(okHttpClient, configRepository)
      .create(AuthApiInterface::class.java)

  fun getAuthRetrofit(
    okHttpClient: OkHttpClient,
    configRepository: ConfigRepository
  ): Retrofit = Retrofit.Builder()
    .baseUrl(configRepository.currentServer.url)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .client(okHttpClient).build()


  val gson: Gson
    get() {
      // Lenient parsing accepts some JSON that strict Gson would reject.
      return GsonBuilder().setLenient().create()
    }

  @Singleton
  fun provideAuthRepository(
    authApi: AuthApiInterface, appSettings: AppSettings,
    configRepository: ConfigRepository
  ): AuthRepository =
    AuthRepositoryImpl(authApi, appSettings, configRepository)
}
