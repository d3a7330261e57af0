/*
 * Extension on the PostEventRequestModel class that returns the shared codec object.
 */
package ru.lorveren.moretv.common.analytics.horus.network

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PostEventRequestModel>.PostEventRequestModelKodable_kodable(): IKodable<PostEventRequestModel> = PostEventRequestModelKodable
