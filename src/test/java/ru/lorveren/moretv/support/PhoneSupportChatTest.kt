package ru.lorveren.moretv.support

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elbenia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.profile.Screens

/** From the Profile tab's help group a logged-in user opens the support chat opens, and a message written there shows in it. */
@RunWith(RobolectricTestRunner::class)
class PhoneSupportChatTest {

    @Test
    fun opensTheChatFromProfile() {
        val activity = Screens.openProfile()
        Screens.logIn(activity)
        Screens.tap(activity, activity.getString(R.string.pi_write_in_chat))
        val messages = Screens.view<RecyclerView>(activity, ru.eltebex.chat_gui.R.id.rv_messages)
        val row = messages.parent as android.view.ViewGroup
        val input = (0 until row.childCount).map { row.getChildAt(it) }.last() as android.view.ViewGroup
        (input.getChildAt(0) as EditText).setText("Hello, support")
        (input.getChildAt(1) as Button).performClick()
        Screens.waitForText(activity, "Hello, support")
    }
}
