/*
 * Exposes the UserCredential codec as a kodable() extension on its KClass, under fixed JVM names.
 */
@file:JvmName("AuthCredentialUserCredentialKodableKt")

package ru.lorveren.moretv.common.services.authService

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AuthCredentialUserCredentialKodable_kodable")
fun KClass<AuthCredential.UserCredential>.kodable(): IKodable<AuthCredential.UserCredential> = AuthCredentialUserCredentialKodable
