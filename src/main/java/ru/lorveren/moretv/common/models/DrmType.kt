/*
 * Lists DRM schemes; unspecified is what DrmTypeKodable returns for unrecognized names.
 */
package ru.lorveren.moretv.common.models

enum class DrmType {
    widevine,
    fairplay,
    playready,
    unspecified
}
