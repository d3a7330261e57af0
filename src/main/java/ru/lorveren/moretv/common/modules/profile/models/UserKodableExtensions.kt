/*
 * Lets User::class.kodable() return UserKodable; the JvmName annotations keep Java-side names
 * distinct.
 */
@file:JvmName("UserKodableKt")

package ru.lorveren.moretv.common.modules.profile.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("UserKodable_kodable")
fun KClass<User>.kodable(): IKodable<User> = UserKodable
