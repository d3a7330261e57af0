/*
 * Exposes FeaturingAttributesKodable as a kodable() extension on the FeaturingAttributes class
 * reference, with fixed JVM names.
 */
@file:JvmName("FeaturingAttributesKodableKt")

package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("FeaturingAttributesKodable_kodable")
fun KClass<FeaturingAttributes>.`kodable`(): IKodable<FeaturingAttributes> = FeaturingAttributesKodable
