/*
 * Lets callers reach the PIN-code converter from the class reference, as
 * PinCodeCredential::class.kodable().
 */
@file:JvmName("AuthCredentialPinCodeCredentialKodableKt")

package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AuthCredentialPinCodeCredentialKodable_kodable")
fun KClass<AuthCredential.PinCodeCredential>.kodable(): IKodable<AuthCredential.PinCodeCredential> = AuthCredentialPinCodeCredentialKodable
