/*
 * Lets callers get AddImpressionsHolderKodable from the AddImpressionsHolder class reference;
 * JvmName fixes the Java-facing class name.
 */
@file:JvmName("AddImpressionsHolderKodableKt")

package ru.lorveren.moretv.common.modules.impressions

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<AddImpressionsHolder>.`AddImpressionsHolderKodable_kodable`():IKodable<AddImpressionsHolder> = AddImpressionsHolderKodable
