/*
 * Forwards support-chat lifecycle requests to EltebexChatSdk, stopping its service with the
 * Context supplied at construction.
 */
package ru.lorveren.moretv.support.data

import android.content.Context
import ru.lorveren.moretv.support.domain.SupportServiceHelper
import ru.eltebex.chat_sdk.EltebexChatSdk

class SupportServiceHelperImpl(
    private val context: Context
) : SupportServiceHelper {

    override fun stopService() {
        EltebexChatSdk.stopService(context)
    }

    /**
     * force is passed unchanged to EltebexChatSdk.release.
     */
    override fun release(force: Boolean) {
        EltebexChatSdk.release(force)
    }
}
