package ru.lorveren.moretv.support

import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.profile.Screens

/** From the Profile tab's help group a logged-in user opens the support chat (the chat SDK's screen). */
@RunWith(RobolectricTestRunner::class)
class PhoneSupportChatTest {

    @Test
    fun opensTheChatFromProfile() {
        val activity = Screens.openProfile()
        Screens.logIn(activity)
        Screens.tap(activity, activity.getString(R.string.pi_write_in_chat))
        Screens.view<RecyclerView>(activity, ru.eltebex.chat_gui.R.id.rv_messages)
    }
}
