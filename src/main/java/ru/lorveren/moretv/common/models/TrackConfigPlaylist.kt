/*
 * Holds the decoded "playlist" object, null when that key is absent.
 */
package ru.lorveren.moretv.common.models

class TrackConfigPlaylist(
	val playlist: TrackConfigPlaylistItems?
)
