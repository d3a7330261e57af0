/*
 * Wraps a DefaultDrmSessionManager as the session that a DRMType exposes.
 */
package ru.lorveren.moretv.common.modules.player.tools.drm

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager

class DRMSession(val session: DefaultDrmSessionManager) {

}
