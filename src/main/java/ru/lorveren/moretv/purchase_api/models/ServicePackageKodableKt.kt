/*
 * Exposes ServicePackageKodable through an extension on the ServicePackage class reference.
 */
@file:JvmName("ServicePackageKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ServicePackage>.ServicePackageKodable_kodable(): IKodable<ServicePackage> = ServicePackageKodable
