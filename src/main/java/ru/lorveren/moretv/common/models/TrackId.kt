/*
 * Wraps an Int track id in a value class, a type distinct from plain Int.
 */
package ru.lorveren.moretv.common.models

@JvmInline
value class TrackId(val id: Int)
