/*
 * Converts stored block settings into a screen state based on their type, with Hard giving a
 * screen without a button and Soft giving one with a button. JvmName fixes the class name that
 * Java callers see.
 */
@file:JvmName("WinkBlockScreenStateKt")

package ru.lorveren.moretv.winkBlock.presentation.state

import ru.lorveren.moretv.common.models.WinkBlockSettings
import ru.lorveren.moretv.data.model.local.WinkStubScreenType

fun WinkBlockSettings.mapToScreenState(): WinkBlockScreenState? {

    return when (this.type) {
        WinkStubScreenType.Hard -> WinkBlockScreenState.WithoutButton(
            headingText = this.headingText,
            descriptionText = this.descriptionText,
            supportEmail = this.supportEmail,
        )

        WinkStubScreenType.Soft -> WinkBlockScreenState.WithButton(
            headingText = this.headingText,
            descriptionText = this.descriptionText,
            buttonText = this.buttonText ?: "",
            supportEmail = this.supportEmail
        )

        else -> {
            // Any other type maps to null, which the view model publishes as no screen state.
            null
        }
    }
}
