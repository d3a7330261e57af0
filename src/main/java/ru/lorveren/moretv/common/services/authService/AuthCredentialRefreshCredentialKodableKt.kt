/*
 * Exposes the refresh-credential converter through RefreshCredential::class.kodable(), under its
 * own Java method name.
 */
@file:JvmName("AuthCredentialRefreshCredentialKodableKt")

package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AuthCredentialRefreshCredentialKodable_kodable")
fun KClass<AuthCredential.RefreshCredential>.kodable(): IKodable<AuthCredential.RefreshCredential> = AuthCredentialRefreshCredentialKodable
