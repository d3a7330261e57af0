/*
 * Lets callers write delegates += listener and delegates -= listener in place of addDelegate and
 * removeDelegate.
 */
@file:JvmName("MulticastDelegateKt")

package ru.lorveren.moretv.core_base

/**
 * Реагируем на [+=] сложением
 */
operator fun <T> MulticastDelegate<T>.plusAssign(delegate: T) {
    addDelegate(delegate)
}

/**
 * Реагируем на [-=] вычитанием
 */
operator fun <T> MulticastDelegate<T>.minusAssign(delegate: T) {
    removeDelegate(delegate)
}
