/*
 * Sets up and hosts the support chat screen. In onCreate it sends the chat SDK the current user's
 * email and name and a diagnostic string built from the app version, device, network type, user
 * id, device id and Android version. It also registers the notification factory and remaps the
 * library's style resources. onStart works inside the first child fragment's view: it paints a
 * background, turns window insets into padding and starts a main-thread coroutine that pads the
 * chat list once it exists. onStop cancels that coroutine, and file clicks push a file viewer onto
 * the child back stack.
 */
package ru.lorveren.moretv.modules.support.chat

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.FragmentSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.modules.profile.models.User
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.userservice.UserService
import ru.lorveren.moretv.navigation.RootActivity
import ru.eltebex.chat_gui.IEltebexOnFileClickListener
import ru.eltebex.chat_gui.chat.EltebexChatScreen
import ru.eltebex.chat_gui.showfile.EltebexShowFileScreen
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.entity.IEltebexActionListener
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.chat_sdk.entity.EltebexFile
import ru.eltebex.common_gui.EltebexFragment
import ru.eltebex.common_gui.EltebexResourceManager

/**
 * Hosts the Eltebex chat screen as a child fragment and forwards all bone navigation calls to
 * pageDelegate. It also receives file clicks and chat actions from the library.
 */
class ChatFragment : EltebexFragment(), KodeinGlobalAware, FragmentSibling<ChatBone>,
    IEltebexOnFileClickListener, IEltebexActionListener {

    /**
     * Both services come through Kodein's `instance` delegate, which resolves on first access,
     * here in onCreate, from the global container.
     */
    val userService by instance<UserService>()
    val appSettings by instance<AppSettingsService>()
    private val pageDelegate = Page<ChatBone>()
    /**
     * This is the only handle on the padding coroutine. setRecyclerPadding replaces it and onStop
     * cancels and clears it, so at most one waiting loop runs at a time.
     */
    private var recyclerPaddingJob: Job? = null

    /**
     * onStart, setRecyclerPadding and onDestroyView all call
     * `childFragmentManager.fragments.first()`, which throws NoSuchElementException if no child
     * fragment is attached by then.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(2131558496, container, false)

    /**
     * The SDK's static setters run again every time onCreate runs, including when the fragment is
     * recreated, so each pass sends the user data current at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no logged-in user, email and name both fall back to empty strings.
        val currentUser: User? = userService.currentUser
        val userEmail: String = currentUser?.email ?: ""
        val userName: String = currentUser?.name ?: ""
        // The diagnostic string is built only once, here, so later network changes are not
        // reflected in the configuration.
        val additionalInfo = getStringWithExtraParams(requireContext())
        val chatConfiguration = EltebexChatConfiguration(
            accountId = "YOUR_COMPANY_ID",
            chatToken = "YOUR_CHANNEL_ID",
            email = userEmail,
            name = userName,
            additionalId = null,
            token = null,
            statusUrl = "https://pubsubsec.eltebex.ru",
            additionalInfo = additionalInfo,
        )
        EltebexChatSdk.setConfiguration(chatConfiguration)
        EltebexChatSdk.setNotificationsServiceFactory(MoretvSupportChatNotificationServiceFactory())
        // Replaces the chat library's styles with the app's own ones
        EltebexResourceManager.replaceResourceId(2131887005, 2131887457)
        EltebexResourceManager.replaceResourceId(2131887062, 2131887448)
        EltebexResourceManager.replaceResourceId(2131886979, 2131887456)
        EltebexResourceManager.replaceResourceId(2131886973, 2131887452)
        EltebexResourceManager.replaceResourceId(2131886966, 2131887455)
        EltebexResourceManager.replaceResourceId(2131886963, 2131887451)
        EltebexResourceManager.replaceResourceId(2131886994, 2131887459)
        EltebexResourceManager.replaceResourceId(2131887031, 2131887445)
        EltebexResourceManager.replaceResourceId(2131887000, 2131887443)
        EltebexResourceManager.replaceResourceId(2131886950, 2131887453)
        EltebexResourceManager.replaceResourceId(2131886953, 2131887454)
        EltebexResourceManager.replaceResourceId(2131886987, 2131887465)
        EltebexResourceManager.replaceResourceId(2131887009, 2131887460)

    }

    /**
     * The status bar is made transparent only when the host is RootActivity and its
     * systemUiController is non-null; otherwise nothing changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        if (activity is RootActivity) {
            activity.systemUiController?.makeStatusBarTransparent()
        }
    }

    /**
     * The six values are passed to the format string by position, so their order must match the
     * placeholders of that string resource. For example, preAddFix becomes "19.0.0 (7547)" and the
     * network value may be "WIFI".
     */
    fun getStringWithExtraParams(context: Context): String {
        val version = "19.0.0"
        val vCode = 7547
        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
        val network = checkNetworkStatus(context)
        val currentUser: User? = userService.currentUser
        // When there is no user, `currentUser?.id` is null and `toString()` on it yields the
        // literal text "null", not an empty string.
        val userId = currentUser?.id.toString()
        val deviceId = appSettings.deviceId
        val androidVersion = getAndroidVersion()
        val preAddFix = "$version ($vCode)"
        val resultString =
            context.getString(2131821109).format(
                preAddFix,
                device,
                network,
                userId,
                deviceId,
                androidVersion,
            )

        return resultString
    }

    /**
     * Wi-Fi is checked first, so a network with both transports reports "WIFI". Any cellular
     * transport reports "LTE". With no active network, getNetworkCapabilities returns null and
     * both checks fail, giving "network not available".
     */
    fun checkNetworkStatus(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)
        return when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "LTE"
            else -> "network not available"
        }
    }

    /**
     * Returns, for example, "Android SDK: 33 (13)" on a device with API level 33 running release
     * 13.
     */
    fun getAndroidVersion(): String {
        val version = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        return "Android SDK: $sdkVersion ($version)"
    }


    /**
     * The inner views are found by the chat library's ids. Any of them may be missing, and each
     * later use is null-safe, so a missing view just skips that step.
     */
    override fun onStart() {
        super.onStart()
        val fragment = childFragmentManager.fragments.first()

        val localView = view
        val fragmentView = fragment.view
        val innerRootView = fragmentView?.findViewById<FrameLayout>(R.id.eltebex_fragment)
        val innerEmptyInfoView = innerRootView?.findViewById<View>(R.id.infoView)

        innerRootView?.parent?.let {
            (it as? View)?.setBackgroundColor(Color.BLACK)
        }

        // A View holds one such listener, so each onStart replaces the previous one. The top inset
        // pads the empty-state view, the bottom inset pads the whole child view, and the insets
        // are returned unchanged.
        localView?.setOnApplyWindowInsetsListener { _, windowInsets ->
            innerEmptyInfoView?.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
            fragmentView?.setPadding(0, 0, 0, windowInsets.systemWindowInsetBottom)
            windowInsets
        }

        // The padding is started again on every start because onStop cancels any job that has not
        // finished.
        setRecyclerPadding()

    }

    fun setRecyclerPadding() {
        // The child view is captured once. If it is null here, the loop condition below stays
        // true, and the coroutine keeps yielding until onStop cancels it.
        val rootChatView = childFragmentManager.fragments.first().view

        // The earlier job is cancelled first so that two loops never race to pad the same list.
        recyclerPaddingJob?.cancel()
        recyclerPaddingJob = GlobalScope.launch(Dispatchers.Main) {
            // The chat list is added later by the chat screen, so wait for it
            while (
                rootChatView?.findViewById<RecyclerView>(R.id.list) == null
            ) {
                // On the Main dispatcher, yield lets other queued main-thread work run between
                // checks, including the chat screen adding its list. The loop polls once per turn
                // instead of sleeping for a fixed time.
                yield()
            }

            val recycler = rootChatView?.findViewById<RecyclerView>(R.id.list)
            recycler?.setPadding(16.dp, 0, 8.dp, 0)
        }
    }

    /**
     * The job is cancelled before the superclass stops the fragment, and the field is nulled so
     * the next onStart starts a fresh job.
     */
    override fun onStop() {
        recyclerPaddingJob?.cancel()
        recyclerPaddingJob = null
        super.onStop()
    }

    /**
     * The file viewer replaces the container's content and is added to the back stack under
     * "Chat", so popping that entry brings the chat back.
     */
    override fun onFileClick(eltebexFile: EltebexFile) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, EltebexShowFileScreen.newInstance(eltebexFile)).addToBackStack(
                "Chat",
            ).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The chat screen's onDestroyView is called explicitly after this fragment's. It is
        // skipped if the first child is not a EltebexChatScreen or its view is already destroyed.
        val rootChatFragment = childFragmentManager.fragments.first() as? EltebexChatScreen
        if (rootChatFragment?.view != null) rootChatFragment.onDestroyView()
    }


    /**
     * There is no backing field here; reads and writes go straight to pageDelegate.
     */
    override var bone: ChatBone
        get() = pageDelegate.bone
        set(value) {
            pageDelegate.bone = value
        }

    override fun refreshUI() = pageDelegate.refreshUI()

    override fun <V : Bone> link(bone: V) {
        pageDelegate.link(bone)
    }

    override fun onBoneChanged() = pageDelegate.onBoneChanged()

    override fun onBoneStateChange(state: BoneStateValue) {
        pageDelegate.onBoneStateChange(state)
    }

    override fun onRefresh() = pageDelegate.onRefresh()

    override fun processBackPress(): Boolean = pageDelegate.processBackPress()

}
