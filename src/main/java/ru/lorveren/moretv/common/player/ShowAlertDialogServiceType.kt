/*
 * Kodein type token that binds or looks up a UiModeManager by type.
 */
package ru.lorveren.moretv.common.player

import android.app.UiModeManager

import org.kodein.di.TypeReference

class ShowAlertDialogServiceType : TypeReference<UiModeManager>()
