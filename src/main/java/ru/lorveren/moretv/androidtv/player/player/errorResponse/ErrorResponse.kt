/*
 * Lists the error reasons offered to the viewer. Each position must match the list index handled
 * by ErrorResponseBone.activeBone, eventValue is posted to analytics, and title is passed on to
 * the send bone.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

enum class ErrorResponse(
    val position: Int, val eventValue: String, val title: String) {
    NOT_PLAYABLE(0, "Не_воспроизводится?:_", "Не воспроизводится"),
    FREEZES(1, "Постоянно_зависает?:_", "Постоянно зависает"),
    WRONG_TITLE(2,"Неправильное_название?:_","Неправильное название"),
    SOUND(3, "Звук_не_совпадает_или_отсутствует?:_", "Звук не совпадает или отсутствует"),
    LOW_QUALITY(4, "Плохое_качество?:_", "Плохое качество"),
    OTHER_CAUSE(5, "Другая_причина?:", "Другая причина");
}
