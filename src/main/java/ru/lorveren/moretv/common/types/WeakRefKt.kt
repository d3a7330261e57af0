/*
 * Helpers wrapping a value as a delegate or plain WeakReference.
 */
package ru.lorveren.moretv.common.types

import java.lang.ref.WeakReference

fun <T> weak(obj: T?) = WeakRef(obj)


@JvmName("weak_2")
fun <T> T.weak() = WeakReference<T>(this)
