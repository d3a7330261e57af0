/*
 * Gives access to the serializer through the class reference, as
 * EmailConfirmationOfferActivateRequestBody::class.kodable(), and returns the single
 * EmailConfirmationOfferActivateRequestBodyKodable object.
 */
@file:JvmName("EmailConfirmationOfferActivateRequestBodyKodableKt")

package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("EmailConfirmationOfferActivateRequestBodyKodable_kodable")
fun KClass<EmailConfirmationOfferActivateRequestBody>.kodable(): IKodable<EmailConfirmationOfferActivateRequestBody> =
        EmailConfirmationOfferActivateRequestBodyKodable
