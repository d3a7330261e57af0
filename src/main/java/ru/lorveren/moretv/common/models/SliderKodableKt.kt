/*
 * Lets callers get SliderKodable via Slider::class.kodable. JvmName keeps the JVM getter name
 * distinct.
 */
@file:JvmName("SliderKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

val KClass<Slider>.kodable: IKodable<Slider>
    @JvmName("SliderKodable_kodable")
    get() = SliderKodable
