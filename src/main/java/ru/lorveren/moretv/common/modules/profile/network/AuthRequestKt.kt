/*
 * Tells whether a decoder is an AuthRequest, whatever its credential type.
 */
@file:JvmName("AuthRequestKt")

package ru.lorveren.moretv.common.modules.profile.network

import ru.lorveren.moretv.common.services.networkservice.api.Decoder

fun Decoder<*>.isAuth(): Boolean = this is AuthRequest<*>
