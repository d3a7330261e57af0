/*
 * Gives Kodein a type token for resolving an AlertViewer instance.
 */
package ru.lorveren.moretv.common.extensions

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.ui.popup.AlertViewer

class AlertViewerTypeReference: TypeReference<AlertViewer>()
