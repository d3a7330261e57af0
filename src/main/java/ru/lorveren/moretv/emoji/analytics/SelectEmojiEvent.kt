/*
 * AppMetrica click event for the next button on the choose_emotion screen, carrying the chosen
 * emotion.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SelectEmojiEvent(
    private val emojiType: EmojiAnalyticsType
) : BaseAppMetricaEvent() {
    override val screen = "choose_emotion"
    override val block = "emotions_banner"
    override val name = "next"
    /**
     * Taken from the enum, so LOVE reports position 2, replacing the base value.
     */
    override val position: Int? = emojiType.position

    /**
     * event_value is the enum's lowercase string, so ANGER sends anger.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to emojiType.value)

    companion object {
        // Each constant pairs its reported string with a zero-based position, from JOY 0 to ANGER
        // 4.
        enum class EmojiAnalyticsType(val value: String, val position: Int) {
            JOY("joy", 0),
            SADNESS("sadness", 1),
            LOVE("love", 2),
            FEAR("fear", 3),
            ANGER("anger", 4),
        }
    }
}
