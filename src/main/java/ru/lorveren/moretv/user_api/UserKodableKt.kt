/*
 * Exposes UserKodable as the Kodable for the User class reference.
 */
@file:JvmName("UserKodableKt")

package ru.lorveren.moretv.user_api

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("UserKodable_kodable")
fun KClass<User>.kodable(): IKodable<User> = UserKodable
