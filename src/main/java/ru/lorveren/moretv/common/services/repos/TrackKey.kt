/*
 * Identifies full track info by a single track id.
 */
package ru.lorveren.moretv.common.services.repos

class TrackKey(val trackId: Int) : FullTrackInfoKey()
