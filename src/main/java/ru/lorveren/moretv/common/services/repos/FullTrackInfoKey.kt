/*
 * Sealed root for keys that look up full track info. Subtypes such as ProjectKey carry the
 * identifying value.
 */
package ru.lorveren.moretv.common.services.repos

sealed class FullTrackInfoKey
