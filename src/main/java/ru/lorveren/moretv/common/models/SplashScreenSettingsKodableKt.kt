/*
 * Exposes the splash-screen reader as an extension on SplashScreenSettings::class, with fixed JVM
 * names for the file class and the getter.
 */
@file:JvmName("SplashScreenSettingsKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

val KClass<SplashScreenSettings>.SplashScreenSettingsKodable_kodable: IKodable<SplashScreenSettings>
    @JvmName("SplashScreenSettingsKodable_kodable")
    get() = SplashScreenSettingsKodable
