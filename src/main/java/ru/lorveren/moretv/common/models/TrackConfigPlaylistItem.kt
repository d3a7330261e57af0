/*
 * One decoded playlist entry; each field is null when its key is absent.
 */
package ru.lorveren.moretv.common.models

class TrackConfigPlaylistItem(
	val widevineModularUrl: String?,
	val paid: Boolean?
)
