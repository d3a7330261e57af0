/*
 * Maps KClass<PayButton> to the PayButtonKodable object as its IKodable.
 */
package ru.lorveren.moretv.common.modules.distributor

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PayButton>.PayButtonKodable_kodable(): IKodable<PayButton> = PayButtonKodable
