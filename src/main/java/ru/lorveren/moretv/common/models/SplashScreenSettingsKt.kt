/*
 * Null or empty input returns null without calling Gson; otherwise parses `SplashScreenSettings`.
 */
@file:JvmName("SplashScreenSettingsKt")

package ru.lorveren.moretv.common.models

import com.google.gson.Gson

fun Gson.parseLikeSplashScreenSettings(value: String?): SplashScreenSettings? = value?.takeIf { it.isNotEmpty() }?.let {
    fromJson(it, SplashScreenSettings::class.java)
}
