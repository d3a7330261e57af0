/*
 * Maps a Siren ad config into DomainAdModel, reading every roll from data.config.ad, where any
 * null link yields an empty roll. Each commercial string becomes a RollURLItem of type com, and
 * promo is always null. A missing roll limit becomes Int.MAX_VALUE.
 */
package ru.lorveren.models

internal data class SirenAdModel(val data: SirenData) {
    fun toDomainModel(): DomainAdModel {
        return DomainAdModel(
            preRoll = createBasicRollDescription(this.data.config?.ad?.preRoll, "preRoll"),
            midRoll = createPointedRollDescription(
                roll = this.data.config?.ad?.midRoll,
                playlistRoll = this.data.config?.ad?.midRoll?.points,
                typeRoll = "midRoll"
            ),
            prePauseRoll = createBasicRollDescription(this.data.config?.ad?.prePauseRoll, "prePauseRoll"),
            pauseBannerRoll = createBasicRollDescription(this.data.config?.ad?.pauseBannerRoll, "pauseBanner"),
            pauseRoll = createBasicRollDescription(this.data.config?.ad?.pauseRoll, "pauseRoll"),
            postRoll = createBasicRollDescription(this.data.config?.ad?.postRoll, "postRoll"),
            sponsorRoll = createPointedRollDescription(
                roll = this.data.config?.ad?.sponsorRoll,
                playlistRoll = null,
                typeRoll = "sponsorRoll",
                singlePoint = this.data.config?.ad?.sponsorRoll?.point
            )
        )
    }

    /**
     * A null roll or null commercials gives an empty url list.
     */
    private fun createBasicRollDescription(roll: SirenAdRollV2?, typeRoll: String): BasicRollDescription =
        BasicRollDescription(
            roll = BasicRoll(
                urls = roll?.commercials?.map { RollURLItem(value = it, type = RollItemType.com) }
                    ?: listOf(),
                promo = null
            ),
            limit = roll?.limit ?: Int.MAX_VALUE
        )

    private fun createPointedRollDescription(
        roll: SirenAdRollV2?,
        playlistRoll: List<SirenPoint>?,
        typeRoll: String,
        singlePoint: Double? = null
    ): PointedRollDescription =
        PointedRollDescription(
            rollItems = when {
                // This check must come first in the when: the sponsor slot always holds exactly
                // one item at singlePoint, or at 0.0 if that is absent, even when the roll itself
                // is null.
                typeRoll == "sponsorRoll" ->
                    listOf(
                        PointedRoll(
                            roll?.commercials?.map { url -> RollURLItem(value = url, type = RollItemType.com) }
                                ?: listOf(),
                            promo = null,
                            point = singlePoint ?: 0.0,
                            placeholders = mapOf()
                        )
                    )
                // Midrolls get one item per playlist point, each with the full commercials list;
                // for example, points 10.0 and null give items at 10.0 and 0.0. A null point list
                // falls through to an empty list.
                playlistRoll != null ->
                    playlistRoll.map { point ->
                        PointedRoll(
                            roll?.commercials?.map { url -> RollURLItem(value = url, type = RollItemType.com) }
                                ?: listOf(),
                            promo = null,
                            point = point.point ?: 0.0,
                            placeholders = point.placeholders?.map ?: mapOf()
                        )
                    }
                else ->
                    null
            }
                ?: listOf(),
            limit = roll?.limit ?: Int.MAX_VALUE
        )
}
