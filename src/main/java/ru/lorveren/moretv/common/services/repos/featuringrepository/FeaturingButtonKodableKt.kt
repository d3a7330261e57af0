/*
 * Lets callers get the FeaturingButton codec from the class itself, as
 * FeaturingButton::class.kodable().
 */
@file:JvmName("FeaturingButtonKodableKt")

package ru.lorveren.moretv.common.services.repos.featuringrepository

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("FeaturingButtonKodable_kodable")
fun KClass<FeaturingButton>.kodable(): IKodable<FeaturingButton> = FeaturingButtonKodable
