/*
 * In onCreate it builds a chat configuration from the view model's current user and extra params
 * text, installs a notification service factory, commits the chat screen into fragmentContainer
 * and passes library style ids to EltebexResourceManager paired with app styles. onStart reaches
 * into the chat screen's views to paint the toolbar's parent black, turn window insets into
 * padding and start a coroutine that pads the message list once it exists, and onStop cancels that
 * coroutine. File clicks push a file screen onto the child back stack, and back presses go to the
 * first child.
 */
package ru.lorveren.moretv.support.ui.chat

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.horovodovodo4ka.bones.ui.FragmentSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.support.R
import ru.eltebex.chat_gui.IEltebexOnFileClickListener
import ru.eltebex.chat_gui.R as EltebexR
import ru.eltebex.chat_gui.chat.EltebexChatScreen
import ru.eltebex.chat_gui.showfile.EltebexShowFileScreen
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.entity.IEltebexActionListener
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.common_gui.EltebexFragment
import ru.eltebex.common_gui.EltebexResourceManager

/**
 * Hosts the Eltebex chat screen as a child fragment. Several methods read
 * childFragmentManager.fragments.first(), which throws if there are no children.
 */
class ChatFragment : EltebexFragment(),
    FragmentSibling<ChatBone> by Page<ChatBone>(),
    IEltebexOnFileClickListener, IEltebexActionListener {

    /**
     * Resolved through Koin on first access; supplies the current user and the extra params text
     * for the chat configuration.
     */
    private val viewModel: ChatViewModel by viewModel()
    /**
     * Kept so a repeated start cancels the earlier padding coroutine and onStop can cancel the
     * current one.
     */
    private var recyclerPaddingJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // currentUser may be null, in which case both email and name become empty strings.
        val user = viewModel.currentUser

        val email = user?.email.orEmpty()
        val name = user?.name.orEmpty()
        val configuration = EltebexChatConfiguration(
            urlChat = "https://pubsubsec.eltebex.ru",
            companyId = "YOUR_COMPANY_ID",
            channelId = "YOUR_CHANNEL_ID",
            clientEmail = email,
            clientName = name,
            clientNote = viewModel.getStringWithExtraParams(requireContext())
        )

        EltebexChatSdk.setNotificationsServiceFactory(MoretvSupportChatNotificationServiceFactory())

        val eltebexChatScreen = EltebexChatScreen.newInstance(configuration)
        // commit() schedules the replace rather than running it at once; onStart,
        // setRecyclerPadding, processBackPress and onDestroyView all read this chat screen back as
        // the first child.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                eltebexChatScreen
            )
            .commit()

        // Each call passes a chat library style id followed by an app style id, covering common,
        // toolbar, screen, messages page, offline form, its topic selector and success dialog, and
        // client and agent text, image and file messages.
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Common,
            R.style.more_common
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Common_Toolbar,
            R.style.more_common_toolbar
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Screen_Offline_Form_Page,
            R.style.moretv_chat_screen_offline
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Screen,
            R.style.moretv_chat_screen_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Screen_Messages_Page,
            R.style.more_chat_screen_messages_page
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_Text_Client,
            R.style.more_tv_client_message_style
        )

        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_Text_Agent,
            R.style.more_tv_agent_message_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_Image_Client,
            R.style.more_tv_client_image_message_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_Image_Agent,
            R.style.more_tv_agent_image_message_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_File_Client,
            R.style.more_tv_client_file_message_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Message_File_Agent,
            R.style.more_tv_aget_file_message_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Offline_Form_Success_Dialog,
            R.style.moretv_offline_form_success_dialog_style
        )
        EltebexResourceManager.replaceResourceId(
            EltebexR.style.Eltebex_Chat_Screen_Offline_Form_Selector_Page,
            R.style.moretv_offline_form_select_topic
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? SystemUiControllerProvider)?.provideSystemUiController()
            ?.makeStatusBarTransparent()
    }

    override fun onStart() {
        super.onStart()
        // chatView is null if the chat screen has not created its view yet, and every later step
        // then does nothing.
        val chatView = childFragmentManager.fragments.first().view
        val toolbar = chatView?.findViewById<FrameLayout>(EltebexR.id.l_toolbar)
        // The app's toolbar id is searched inside the library's toolbar frame.
        val toolbarView = toolbar?.findViewById<View>(R.id.toolbar)
        val rootLayout = toolbar?.parent as? View
        rootLayout?.setBackgroundColor(Color.BLACK)
        // Set on this fragment's own view and replaced on each start; for example a top inset of
        // 24 px and a bottom inset of 48 px give the toolbar 24 px top padding and the chat view
        // 48 px bottom padding, and the insets are passed on unchanged.
        view?.setOnApplyWindowInsetsListener { _, insets ->
            toolbarView?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            chatView?.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }

        setRecyclerPadding()
    }

    private fun setRecyclerPadding() {
        // Looked up once, so the loop below keeps polling this same view object.
        val fragmentView = childFragmentManager.fragments.first().view
        recyclerPaddingJob?.cancel()
        // Runs on the main thread; yield between checks lets other main-thread work, such as the
        // list being added, run before the next lookup.
        recyclerPaddingJob = GlobalScope.launch(Dispatchers.Main) {
            // Wait until the chat screen has inflated its message list
            while (fragmentView?.findViewById<RecyclerView?>(EltebexR.id.rv_messages) == null) yield()
            fragmentView?.findViewById<RecyclerView?>(EltebexR.id.rv_messages)
                ?.setPadding(16.dp, 0, 8.dp, 0)
        }
    }

    override fun onStop() {
        // Stops the loop from polling while stopped; clearing the field means the next start
        // launches a fresh job.
        recyclerPaddingJob?.cancel()
        recyclerPaddingJob = null
        super.onStop()
    }

    override fun onFileClick(eltebexFile: EltebexFile) {
        // The file screen goes into R.id.container, not the fragmentContainer used for the chat
        // screen, and the back stack entry lets it be popped to return.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                EltebexShowFileScreen.newInstance(eltebexFile)
            )
            .addToBackStack("Chat")
            .commit()
    }

    /**
     * Returns true only when the first child is not a EltebexFragment, or its onBackPressed
     * returns false.
     */
    override fun processBackPress(): Boolean {
        return childFragmentManager.fragments.first()
            .let {
                !(it is EltebexFragment && it.onBackPressed())
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls onDestroyView on the chat screen directly. This is skipped when the first child is
        // some other fragment or its view has already been destroyed.
        val eltebexChatScreen = childFragmentManager.fragments.first() as? EltebexChatScreen
        if (eltebexChatScreen?.view != null) eltebexChatScreen.onDestroyView()
    }
}
