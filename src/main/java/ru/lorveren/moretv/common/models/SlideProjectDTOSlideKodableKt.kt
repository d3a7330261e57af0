/*
 * Lets callers reach SlideProjectDTOSlideKodable through Slide.ProjectDTOSlide::class.kodable. The
 * JvmName annotations keep the JVM names distinct.
 */
@file:JvmName("SlideProjectDTOSlideKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

val KClass<Slide.ProjectDTOSlide>.kodable: IKodable<Slide.ProjectDTOSlide>
    @JvmName("SlideProjectDTOSlideKodable_kodable")
    get() = SlideProjectDTOSlideKodable
