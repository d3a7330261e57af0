/*
 * Wraps the given trace in a StartOverlayUnlock effect and ignores the Running state passed as the
 * first argument.
 */
package ru.lorveren.moretv.modules.player.player.preview

import ru.lorveren.moretv.common.utils.statesystem.Trace

internal val overlayUnlockRawState: (PreviewVodOverlay.StateContent.Running, Trace<PreviewVodOverlay.Effect.StartOverlayUnlock, Trace.Stage.Out>) -> PreviewVodOverlay.Effect.StartOverlayUnlock = { _, t -> PreviewVodOverlay.Effect.StartOverlayUnlock(t) }
