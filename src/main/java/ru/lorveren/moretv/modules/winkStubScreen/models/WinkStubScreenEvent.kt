/*
 * Declares the only event this screen sends: a button click.
 */
package ru.lorveren.moretv.modules.winkStubScreen.models

sealed interface WinkStubScreenEvent {
    object ButtonClick : WinkStubScreenEvent
}
