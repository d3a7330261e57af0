package ru.lorveren.moretv.common.modules.requests

/**
 * The stream address the server hands out for one track.
 */
data class VodLink(val link: String)
