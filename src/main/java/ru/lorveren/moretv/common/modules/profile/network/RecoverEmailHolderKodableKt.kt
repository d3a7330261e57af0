@file:JvmName("RecoverEmailHolderKodableKt")

package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

/**
 * Возвращает [RecoverEmailHolderKodable] для [RecoverEmailHolder]
 * @see ru.lorveren.moretv.common.modules.profile.network.RecoverEmailHolder
 */
public fun KClass<RecoverEmailHolder>.RecoverEmailHolderKodable_kodable(): IKodable<RecoverEmailHolder> = RecoverEmailHolderKodable
