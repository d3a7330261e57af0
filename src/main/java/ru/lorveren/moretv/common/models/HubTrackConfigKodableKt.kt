/*
 * Returns HubTrackConfigKodable as the decoder for the HubTrackConfig class reference.
 */
@file:JvmName("HubTrackConfigKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("HubTrackConfigKodable_kodable")
internal fun KClass<HubTrackConfig>.kodable(): IKodable<HubTrackConfig> = HubTrackConfigKodable
