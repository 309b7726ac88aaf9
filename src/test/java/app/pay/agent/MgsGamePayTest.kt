package app.pay.agent

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.evlarex.GameRequests
import app.start.BackendApplication
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService
import com.meta.box.ui.AccountScreens
import com.meta.box.wxapi.WXPayEntryActivity
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import social.MgsGame
import social.MgsGame.await
import standin.backend.PayServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A multiplayer game's pay call (the MGS feature "pay" on the host's IPC service) opens the pay popup over the
 * game in its process; the channel chosen places the game's order (order/v1/create), WeChat's stand-in answers unpaid,
 * and the game hears the result as its "pay" event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MgsGame.Process::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MgsGamePayTest {
    @Test
    fun gamesPayCallOpensThePopupAndTheGameHearsItUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = BackendApplication.backend.games.game(MgsGame.GAME_ID).packageName
        GameRequests.realNameVerified()
        AccountScreens.installed("com.tencent.mm")
        await("the engine is available in the game process") { MetaVerseCore.get().available() }
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        MetaVerseCore.get().gameActivity(game, MVConstant.ON_RESUME)

        // the game's SDK binds the host's MGS service by its action; the host's processes bind it by class
        val byAction = Intent(MGSNotifyEventService.ACTION_MGS_IPC).setPackage(app.packageName)
        val service = Robolectric.buildService(MGSNotifyEventService::class.java, byAction).create().get()
        val byClass = Intent(app, MGSNotifyEventService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(byClass, ComponentName(app, MGSNotifyEventService::class.java), service.onBind(byClass))
        val ipc = IMgsIPCService.Stub.asInterface(service.onBind(byAction))
        val events = CopyOnWriteArrayList<String>()
        ipc.registerCallback("key-party", pkg, "1.0", object : IMgsIPCCallback.Stub() {
            override fun onMgsResult(apiKey: String, featureName: String, result: MgsResult) {}
        })
        ipc.registerNotifyEvent("key-party", object : IMgsIPCNotifyEvent.Stub() {
            override fun onMgsNotifyEvent(apiKey: String, eventName: String, jsonData: String) {
                events.add("$eventName $jsonData")
            }
        })
        ipc.invoke("key-party", "pay", 2, "{\"packageName\":\"$pkg\",\"productName\":\"钻石\",\"productCode\":\"gem60\","
                + "\"price\":600,\"cpOrderId\":\"cp-73\",\"apiKey\":\"key-party\"}")
        await("the pay popup over the game") { AgentPayController.instance?.payController?.isVisible == true }
        val popup = AgentPayController.instance.payController
        assertEquals("钻石", popup.productNameView.text.toString())
        while (shadowOf(app).nextStartedActivity != null) {
        }
        GameRequests.pay(popup, PayServer.CHANNEL_WX)

        val order = BackendApplication.backend.pay.orders()[0]
        assertEquals(PayServer.SCENE_AGENT, order.scene)
        assertEquals("cp-73", order.cpOrderId)
        assertEquals(PayServer.CHANNEL_WX, order.payChannel)
        val toWeChat = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WXPayEntryActivity::class.java, toWeChat).setup()
        await("the game hears the result") { events.isNotEmpty() }
        val (event, json) = events[0].split(" ", limit = 2)
        assertEquals("pay", event)
        val result = JSONObject(json).getJSONObject("jsonData")
        assertEquals("cp-73", result.getString("cpOrderId"))
        assertFalse(result.getBoolean("result"))
        assertFalse(popup.isVisible)
        assertNotEquals(PayServer.Status.PAID, order.status)
    }
}
