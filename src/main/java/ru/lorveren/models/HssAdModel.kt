/*
 * Converts a Gson-parsed ad response into a DomainAdModel. The basic roll slots come straight from
 * the matching Advertisement rolls. The midroll and sponsor slots pair that roll's urls and promo
 * with the adv points of the same RollType. Absent parts of the response become empty lists rather
 * than nulls.
 */
package ru.lorveren.models

import com.google.gson.annotations.SerializedName

internal data class HssAdModel(
    @SerializedName("adfox_params") var adFoxParams: AdfoxParams?,
    var midrolls: Midrolls?,
    var advertisement: Advertisement?,
    var points: String?,
    @SerializedName("adv_points") var advPoints: List<AdvPoint>?,
) {
    /**
     * Both pointed slots take their limit from maxMidrolls. When midrolls or that value is absent,
     * the limit is Int.MAX_VALUE.
     */
    fun toDomainModel(): DomainAdModel {
        return DomainAdModel(
            preRoll = createBasicRollDescription(this.advertisement?.preRoll),
            midRoll = createPointedRollDescription(
                roll = this.advertisement?.midRoll,
                RollType.midroll,
                this.midrolls?.maxMidrolls ?: Int.MAX_VALUE,
            ),
            prePauseRoll = createBasicRollDescription(this.advertisement?.prePauseRoll),
            pauseBannerRoll = createBasicRollDescription(this.advertisement?.pauseBannerRoll),
            pauseRoll = createBasicRollDescription(this.advertisement?.pauseRoll),
            postRoll = createBasicRollDescription(this.advertisement?.postRoll),
            sponsorRoll = createPointedRollDescription(
                roll = this.advertisement?.sponsorRoll,
                type = RollType.sponsorroll,
                limit = this.midrolls?.maxMidrolls ?: Int.MAX_VALUE)
        )
    }

    private fun createBasicRollDescription(roll: Roll?): BasicRollDescription =
        BasicRollDescription(
            roll = BasicRoll(
                urls = roll?.urls ?: listOf(),
                promo = roll?.promo
            )
        )

    /**
     * Yields one PointedRoll per adv point whose type matches, and all of them share the same url
     * list and promo. For example, two midroll points and one sponsorroll point give the midroll
     * slot two items. Null advPoints gives an empty list.
     */
    private fun createPointedRollDescription(roll: Roll?, type: RollType, limit: Int): PointedRollDescription =
        PointedRollDescription(
            rollItems = (roll?.urls ?: listOf()).let { urls ->
                return@let this.advPoints?.filter { point -> point.type == type }?.map { point ->
                    PointedRoll(urls, roll?.promo, point.point, point.placeholders?.map ?: mapOf())
                }
            } ?: listOf(),
            limit
        )
}
