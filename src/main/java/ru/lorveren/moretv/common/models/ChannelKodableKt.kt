/*
 * Exposes ChannelKodable as Channel::class.kodable; Java sees the getter as
 * ChannelKodable_kodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@get:JvmName("ChannelKodable_kodable")
val KClass<Channel>.kodable: IKodable<Channel> get() {  return ChannelKodable }
