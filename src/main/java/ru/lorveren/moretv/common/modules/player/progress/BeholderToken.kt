package ru.lorveren.moretv.common.modules.player.progress

/**
 * Player token issued by the beholder host, sent as the bearer of its later requests.
 */
class BeholderToken(
        val type: String,
        val attributes: Attributes
) {
    class Attributes(val playerToken: String)
}
