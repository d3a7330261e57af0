/*
 * Exposes the Featuring codec as Featuring::class.kodable(), under its own JVM name.
 */
@file:JvmName("FeaturingKodableKt")

package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("FeaturingKodable_kodable")
fun KClass<Featuring>.kodable(): IKodable<Featuring> = FeaturingKodable
