/*
 * Adds += and -= operators to MulticastDelegate, forwarding to addDelegate and removeDelegate.
 */
@file:JvmName("MulticastDelegateKt")

package ru.lorveren.moretv.common.multicast

operator fun <T> MulticastDelegate<T>.plusAssign(delegate: T) = addDelegate(delegate)
operator fun <T> MulticastDelegate<T>.minusAssign(delegate: T) = removeDelegate(delegate)
