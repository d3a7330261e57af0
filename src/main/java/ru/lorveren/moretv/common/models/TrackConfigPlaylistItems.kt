/*
 * Holds the decoded "items" array of playlist entries, or null.
 */
package ru.lorveren.moretv.common.models

class TrackConfigPlaylistItems(
	val items: List<TrackConfigPlaylistItem>?
)
