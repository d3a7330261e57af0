/*
 * Lists the MRAID ad commands, with constants spelled exactly like the standard's command names.
 */
package ru.lorveren.ctc_android_adsdk.mraid.mraidProperties

enum class MraidCommand {
    close,
    createCalendarEvent,
    expand,
    open,
    playVideo,
    resize,
    setOrientationProperties,
    setResizeProperties,
    storePicture,
    useCustomClose
}
