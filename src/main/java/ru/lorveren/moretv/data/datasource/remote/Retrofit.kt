package ru.lorveren.moretv.data.datasource.remote

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.lorveren.moretv.data.repository.ConfigRepository

/**
 * Создаёт экземпляр Ретрофита с самой простой настройкой: указывается адрес сервера, конвертор для разбора json,
 * настраиваемый комплект http клиента - okHttpClient.
 */
@Suppress("FunctionName")
internal fun provideRetrofit(
    okHttpClient: OkHttpClient,
    configRepository: ConfigRepository,
    gson: Gson
): Retrofit {
    // The base URL is read once here; changing the current server later does not affect this
    // instance. Retrofit requires it to end with a slash.
    val serverUrl = configRepository.currentServer.url
    return Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
}

/**
 * Создаёт retrofit API по описанию класса интерфейса [T].
 */
@Suppress("FunctionName")
internal inline fun <reified T> provideApi(
    retrofit: Retrofit
): T = retrofit.create(T::class.java)
