package app.evlarex

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.analytics.featuregroup.AbTestManager
import app.interactor.AccountInteractor
import app.pandora.RemoteConfig
import app.pandora.remote.ConfigApi
import app.pandora.remote.ConfigRepository
import app.pay.MainPayFragment
import app.pay.agent.AgentPayV1Controller
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import retrofit2.Retrofit
import app.start.BackendApplication
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.AccountScreens
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Where a game's requests reach the host: the app started as the manifest says on the back-end stand-in (a later
 * launch, consent stored), a player logged in by phone on the login screen that the Mine tab opens, and the game's
 * activity in front.
 */
object GameRequests {
    /** Lets the main looper and the app's background work run until they settle. */
    @JvmStatic
    fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @JvmStatic
    fun startAndLogIn(phone: String): ActivityController<Activity> {
        val screens = AccountScreens()
        screens.login(screens.startMine(), phone)
        return game()
    }

    /** The game's activity, come to the front over the host. */
    @JvmStatic
    fun game(): ActivityController<Activity> = Robolectric.buildActivity(Activity::class.java).setup().also { idle() }

    /** The player's real name, verified earlier: the stand-in's record of an adult's. */
    @JvmStatic
    fun realNameVerified() {
        BackendApplication.backend.accountExtras.profile(AccountScreens.account().uuid).apply {
            realName = "张三"
            cardNo = "110101199003077774"
            age = 30
        }
    }

    /** The order id that the game's server gave its last order. */
    @JvmStatic
    var lastCpOrderId: String? = null

    /** The game's server: it places the order the host asks for (PAY_NOTIFY) and hands it back (PAY_FILL). */
    @JvmStatic
    fun gameServerPlacesOrders() {
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, request: Intent) {
                lastCpOrderId = "cp-" + System.nanoTime()
                val order = hashMapOf(
                    "productCode" to request.getStringExtra("extra_code"),
                    "productName" to request.getStringExtra("extra_name"),
                    "price" to request.getStringExtra("extra_price"),
                    "payType" to request.getStringExtra("extra_type"),
                    "cpOrderId" to lastCpOrderId,
                )
                context.sendBroadcast(gameBroadcast("PAY_FILL").putExtra("extra_map", order))
            }
        }, IntentFilter(RuntimeEnvironment.getApplication().packageName + "_META_PAY_NOTIFY"))
    }

    /** The game asks the host to pay for its gem pack at this price in fen (V1, PAY_INIT): the popup shown over it. */
    @JvmStatic
    fun askToPay(price: Int): MainPayFragment {
        RuntimeEnvironment.getApplication().sendBroadcast(gameBroadcast("PAY_INIT").putExtra("extra_name", "钻石")
            .putExtra("extra_code", "gem60").putExtra("extra_count", "1").putExtra("extra_price", price.toString()))
        idle()
        return AgentPayV1Controller.instance.v1Dialog
    }

    /** Picks the channel in the popup's list and taps pay. */
    @JvmStatic
    fun pay(popup: MainPayFragment, channel: Int) {
        val list = popup.channelList
        for (position in 0 until list.adapter!!.itemCount) {
            if (popup.presenter.payChannels[position].payChannel == channel) {
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.payLayout.performClick()
        idle()
    }

    /** A remote switch as a previous run's cached A/B config holds it, read in as the pandora start-up task does. */
    @JvmStatic
    fun remoteSwitch(key: String, value: String) {
        val cache = MMKV.mmkvWithID("pandora_cache", 2)!!
        cache.putString("key_ab_config_json", JsonObject().apply {
            add(key, JsonObject().apply { addProperty("value", value) })
        }.toString())
        val api = GlobalContext.get().get<Retrofit>().create(ConfigApi::class.java)
        RemoteConfig.abTestManager = AbTestManager(ConfigRepository(cache, api, RemoteConfig.abCommonParamsLazy.value, emptyList()))
    }

    @JvmStatic
    fun user(): MetaUserInfo? = GlobalContext.get().get<AccountInteractor>().userInfo.value

    /** The game's broadcast "<package>_META_<name>", as its SDK sends it to the host. */
    @JvmStatic
    fun gameBroadcast(name: String): Intent = Intent(RuntimeEnvironment.getApplication().packageName + "_META_" + name)
}
