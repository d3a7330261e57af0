/*
 * Builds the StartAutoHide effect from the given trace and ignores the Running state passed as the
 * first argument.
 */
package ru.lorveren.moretv.modules.player.player.preview

import ru.lorveren.moretv.common.utils.statesystem.Trace

internal val autoHideRawState: (PreviewVodOverlay.StateContent.Running, Trace<PreviewVodOverlay.Effect.StartAutoHide, Trace.Stage.Out>) -> PreviewVodOverlay.Effect.StartAutoHide = { _, t -> PreviewVodOverlay.Effect.StartAutoHide(t) }
