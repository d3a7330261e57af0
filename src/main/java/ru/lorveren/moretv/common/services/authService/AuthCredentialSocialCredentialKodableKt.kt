/*
 * Exposes the social-credential writer through SocialCredential::class.kodable(), under its own
 * Java method name.
 */
@file:JvmName("AuthCredentialSocialCredentialKodableKt")

package ru.lorveren.moretv.common.services.authService

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AuthCredentialSocialCredentialKodable_kodable")
fun KClass<AuthCredential.SocialCredential>.kodable(): IKodable<AuthCredential.SocialCredential> = AuthCredentialSocialCredentialKodable
