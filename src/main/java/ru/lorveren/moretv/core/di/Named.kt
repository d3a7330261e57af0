/*
 * String qualifier keys in the di package that tell apart several OkHttp, Retrofit and Gson
 * instances: with or without auth, file download, beholder and gallery variants.
 */
package ru.lorveren.moretv.core.di

const val OKHTTP_BEHOLDER = "OKHTTP_BEHOLDER"

const val RETROFIT_WITH_BEHOLDER = "RETROFIT_WITH_BEHOLDER"
const val RETROFIT_WITH_AUTH = "RETROFIT_WITH_AUTH"
const val RETROFIT_WITHOUT_AUTH = "RETROFIT_WITHOUT_AUTH"
const val RETROFIT_WITHOUT_AUTH_DOWNLOAD_FILE = "RETROFIT_WITHOUT_AUTH_DOWNLOAD_FILE"

const val OKHTTP_WITH_AUTH = "OKHTTP_WITH_AUTH"
const val OKHTTP_WITHOUT_AUTH = "OKHTTP_WITHOUT_AUTH"
const val OKHTTP_DOWNLOAD_FILE = "OKHTTP_DOWNLOAD_FILE"

const val GSON = "GSON"
const val GSON_WITH_GALLERY = "GSON_WITH_GALLERY"
