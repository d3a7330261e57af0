/*
 * `SirenaException` subtype that carries a URL, a message and error code 102.
 */
package ru.lorveren.moretv.common.player

class GeoBlockException(sirenaUrl: String, message: String) : SirenaException(sirenaUrl, message) {
    companion object {
        const val geoBlockErrorCode = 102
    }
}
