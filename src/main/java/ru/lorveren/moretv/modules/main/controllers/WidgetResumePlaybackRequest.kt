/*
 * Describes the resume-playback request as a GenericRequest of PlaybackItem. The method name is
 * passed on as the path and the client as the application type, and jsonPath is overridden.
 */
package ru.lorveren.moretv.modules.main.controllers

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

class WidgetResumePlaybackRequest(
  override val jsonPath: KodablePath,
  kodable: IKodable<PlaybackItem>,
  version: ApiVersion,
  method: String,
  client: String = "app"
) : GenericRequest<PlaybackItem>(
  path = method,
  mapper = kodable,
  version = version,
  applicationType = client
)
