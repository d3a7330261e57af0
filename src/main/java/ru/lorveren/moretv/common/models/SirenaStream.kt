/*
 * One playable stream: url, protocol, and optional license url and DRM type.
 */
package ru.lorveren.moretv.common.models

class SirenaStream(
        val url: String,
        val licenseUrl: String?,
        val type: DrmType?,
        val protocol: Protocol
)
