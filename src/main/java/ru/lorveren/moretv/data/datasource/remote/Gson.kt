/*
 * Builds a lenient Gson and registers each supplied GsonTypeAdapter pair under its class, so
 * callers add custom adapters while loosely formed JSON still parses.
 */
package ru.lorveren.moretv.data.datasource.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Создаёт экземпляр Gson с зарегистрированными адаптерами типов.
 */
@Suppress("FunctionName")
internal fun provideGson(
    gsonTypeAdapters: List<GsonTypeAdapter<*>> = emptyList()
): Gson {
    return createGsonInstance(gsonTypeAdapters = gsonTypeAdapters)
}

private fun createGsonInstance(
    gsonTypeAdapters: List<GsonTypeAdapter<*>>
): Gson = GsonBuilder()
    .setLenient().apply {
        gsonTypeAdapters.forEach {
            registerTypeAdapter(it.type, it.typeAdapter)
        }
    }.create()
