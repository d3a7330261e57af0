/*
 * Posts an Analytics effect's event to the overlay's analytic service.
 */
package ru.lorveren.moretv.modules.player.player.preview

internal suspend fun PreviewVodOverlay.rootHandleAnalytics(e: PreviewVodOverlay.Effect) {
  // Any other effect subtype fails this cast with a ClassCastException.
  analyticService.post((e as PreviewVodOverlay.Effect.Analytics).event)
}
