/*
 * Holds a playlist's items, as read from JSON by SirenaPlayListKodable.
 */
package ru.lorveren.moretv.common.models

class SirenaPlayList(val items: List<SirenaItem>)
