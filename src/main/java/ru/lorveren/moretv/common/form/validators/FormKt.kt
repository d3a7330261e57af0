@file:JvmName("FormKt")

package ru.lorveren.moretv.common.form.validators

/**
 * The cast uses reified T, so a wrong T throws ClassCastException here.
 */
inline fun <reified T> Form.get(id: Int): T = get(id) as T

/**
 * Forwards with value first, the order Form.set expects.
 */
fun <T> Form.set(id: Int, value: T) = set(value, id)
