/*
 * Reified shortcuts for Broadcaster's register, unregister and notify, which take the class key
 * from the type argument T instead of a KClass.
 */
@file:JvmName("BroadcasterKt")

package ru.lorveren.moretv.common.broadcaster

inline fun <reified T : Any> Broadcaster.register(receiver: T) = register(T::class, receiver)

inline fun <reified T : Any> Broadcaster.unregister(receiver: T) = unregister(T::class, receiver)

inline fun <reified T : Any> Broadcaster.notify(noinline block: (T) -> Unit) = notify(T::class, block)
