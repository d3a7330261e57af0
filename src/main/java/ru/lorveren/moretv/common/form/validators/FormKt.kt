@file:JvmName("FormKt")

package ru.lorveren.moretv.common.form.validators

/**
 * The cast uses reified T, so a wrong T throws ClassCastException here.
 */
inline fun <reified T> Form.get(id: Int): T = get(id) as T

/**
 * Forwards with value first, the order Form.set expects. Write form[id] = value: a dotted
 * form.set(id, value) with an Int value resolves to the member set(value, id) instead.
 */
operator fun <T> Form.set(id: Int, value: T) = set(value, id)
