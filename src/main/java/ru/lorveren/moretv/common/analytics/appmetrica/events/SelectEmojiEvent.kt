/*
 * Reports the next click after an emotion is picked on the choose_emotion screen, and sends the
 * chosen emotion both as position and as event_value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class SelectEmojiEvent(val emojiType: EmojiAnalyticsType) : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "next"
    /**
     * Taken from the enum: for example, LOVE gives position 2 and event_value love.
     */
    override val position = emojiType.position
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to emojiType.value)

    companion object {
        // Positions are given explicitly as 0 to 4, so a new constant needs its own position.
        enum class EmojiAnalyticsType(val value: String, val position: Int) {
            JOY("joy", 0), SADNESS("sadness", 1), LOVE("love", 2), FEAR("fear", 3), ANGER("anger", 4)
        }
    }
}
