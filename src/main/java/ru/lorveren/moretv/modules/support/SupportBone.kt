/*
 * Support screen navigation node whose seed is SupportFragment. Privacy, agreement and FAQ open a
 * StaticDocumentBone with a fixed document key and the caller's title. The chat opens through
 * present instead of show.
 */
package ru.lorveren.moretv.modules.support

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.modules.documents.StaticDocumentBone
import ru.lorveren.moretv.modules.support.chat.ChatBone

class SupportBone : Phalanx(), KodeinGlobalAware {

    override val seed = { SupportFragment() }

    fun showPolicy(title: String) {
        show(StaticDocumentBone("privacy", title))
    }

    fun showAgreement(title: String) {
        show(StaticDocumentBone("agreement", title))
    }

    fun showFaq(title: String) {
        show(StaticDocumentBone("faq", title))
    }

    fun showChat() {
        present(ChatBone())
    }
}
