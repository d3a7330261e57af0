/*
 * Extension that returns the LogoKodable reader for Logo::class.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("LogoKodable_kodable")
fun KClass<Logo>.kodable(): IKodable<Logo> = LogoKodable
