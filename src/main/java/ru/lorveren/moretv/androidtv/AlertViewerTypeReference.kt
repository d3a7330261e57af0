/*
 * Subclassing TypeReference keeps AlertViewer readable at runtime as a Kodein type key.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.ui.popup.AlertViewer

class AlertViewerTypeReference : TypeReference<AlertViewer>()
