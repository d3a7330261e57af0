package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Default implementation provider for [HeartBeatTns]
 */
fun KClass<HeartBeatTns>.HeartBeatTnsKodable_kodable(): IKodable<HeartBeatTns> = HeartBeatTnsKodable
