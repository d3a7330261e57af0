/*
 * Exposes the response converter as an extension on the response's class, so code holding that
 * class reference can look it up.
 */
@file:JvmName("EmailConfirmationOfferActivateResponseKodableKt")

package ru.lorveren.moretv.common.modules.subscription.network

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<EmailConfirmationOfferActivateResponse>.EmailConfirmationOfferActivateResponseKodable_kodable(): IKodable<EmailConfirmationOfferActivateResponse> =
    EmailConfirmationOfferActivateResponseKodable
