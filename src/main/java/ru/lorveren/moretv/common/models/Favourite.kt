package ru.lorveren.moretv.common.models

/**
 * One favourite entry: the content type, its id and the device it was added from.
 */
data class Favourite(val type: String, val externalId: Int, val device: String)
