// Stand-in for the support-chat SDK's chat screen, written from this project's callers (support chat
// screens): a toolbar, the list of messages and a field to write one. Messages stay in the local
// history of EltebexChatSdk; no server is contacted.
package ru.eltebex.chat_gui.chat

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.eltebex.chat_gui.IEltebexOnFileClickListener
import ru.eltebex.chat_gui.R
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentFile
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentImage
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.entity.EltebexMessageClientText
import ru.eltebex.common_gui.EltebexFragment
import ru.eltebex.common_gui.EltebexResourceManager

class EltebexChatScreen : EltebexFragment() {

    private val adapter = MessagesAdapter()

    /**
     * From the arguments, or else the one given to EltebexChatSdk.setConfiguration.
     */
    private val configuration: EltebexChatConfiguration?
        get() = arguments?.getSerializable(ARG_CONFIGURATION) as? EltebexChatConfiguration
            ?: EltebexChatSdk.configuration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = ContextThemeWrapper(inflater.context, EltebexResourceManager.resourceId(R.style.Eltebex_Chat_Screen))
        val toolbar = FrameLayout(context).apply {
            id = R.id.l_toolbar
            addView(TextView(context).apply { text = configuration?.clientName.orEmpty() })
        }
        val list = RecyclerView(context).apply {
            id = R.id.rv_messages
            layoutManager = LinearLayoutManager(context)
            adapter = this@EltebexChatScreen.adapter
        }
        val input = EditText(context)
        val send = Button(context).apply {
            text = "\u2192"
            setOnClickListener {
                val text = input.text.toString().trim()
                val configuration = configuration
                if (text.isNotEmpty() && configuration != null) {
                    EltebexChatSdk.send(configuration, EltebexMessageClientText(text))
                    input.text.clear()
                    showMessages()
                }
            }
        }
        val inputRow = LinearLayout(context).apply {
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(inputRow)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessages()
    }

    private fun showMessages() {
        adapter.messages = configuration?.let { EltebexChatSdk.messages(it) }.orEmpty()
    }

    private inner class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var messages: List<EltebexMessage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            val message = messages[position]
            textView.text = when (message) {
                is EltebexMessageClientText -> message.text
                is EltebexMessageAgentText -> message.text
                is EltebexMessageAgentFile -> message.file.name
                is EltebexMessageAgentImage -> message.file.name
            }
            val file = (message as? EltebexMessageAgentFile)?.file ?: (message as? EltebexMessageAgentImage)?.file
            textView.setOnClickListener(file?.let { { _: View -> (parentFragment as? IEltebexOnFileClickListener)?.onFileClick(it) } })
        }
    }

    companion object {
        private const val ARG_CONFIGURATION = "eltebex.configuration"

        fun newInstance(configuration: EltebexChatConfiguration) = EltebexChatScreen().apply {
            arguments = Bundle().apply { putSerializable(ARG_CONFIGURATION, configuration) }
        }
    }
}
