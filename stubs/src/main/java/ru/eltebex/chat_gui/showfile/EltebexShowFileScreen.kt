// Stand-in for the support-chat SDK's file screen, written from this project's callers: shows the
// name and address of a file from the chat.
package ru.eltebex.chat_gui.showfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.common_gui.EltebexFragment

class EltebexShowFileScreen : EltebexFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val file = arguments?.getSerializable(ARG_FILE) as? EltebexFile
        return TextView(inflater.context).apply { text = file?.let { "${it.name}\n${it.url}" }.orEmpty() }
    }

    companion object {
        private const val ARG_FILE = "eltebex.file"

        fun newInstance(file: EltebexFile) = EltebexShowFileScreen().apply {
            arguments = Bundle().apply { putSerializable(ARG_FILE, file) }
        }
    }
}
