/*
 * Lets callers reach VodLinkKodable through VodLink::class.kodable().
 */
@file:JvmName("VodLinkKodableKt")

package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("VodLinkKodable_kodable")
fun KClass<VodLink>.kodable(): IKodable<VodLink> = VodLinkKodable
