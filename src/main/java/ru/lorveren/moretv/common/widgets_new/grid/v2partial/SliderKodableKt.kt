/*
 * Returns the single SliderKodable object for Slider::class, typed as its IKodable.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<Slider>.SliderKodable_kodable(): IKodable<Slider> {
    return SliderKodable
}
