/*
 * Marks a type that supplies a read-only StreamPlaybackController.
 */
package ru.lorveren.moretv.modules.tv

interface WithStreamPlaybackController {

    val streamPlaybackController: StreamPlaybackController

}
