@file:JvmName("WeakRefKt")

package ru.lorveren.moretv.core_base

import java.lang.ref.WeakReference

/**
 * Обертка для WeakReference
 */
fun <T> weak(init: T? = null): WeakRef<T> = WeakRef(init)

/**
 * Оборачивает объект в WeakReference
 */
@JvmName("weak_2")
fun <T> T.weak(): WeakReference<T> = WeakReference(this)
