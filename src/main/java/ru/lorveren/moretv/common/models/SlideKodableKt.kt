@file:JvmName("SlideKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

/** Inject Kodable parser for type `Slide` */
val KClass<Slide>.kodable : IKodable<Slide> @JvmName("SlideKodable_kodable") get() = SlideKodable
