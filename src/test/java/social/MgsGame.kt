package social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.room.Room
import app.account.storage.AppKvStore
import app.data.repository.insertMetaApp
import app.mgs.repository.MgsCacheStore
import app.start.BackendApplication
import app.start.GameProcessApplication
import com.google.gson.JsonParser
import com.meta.biz.mgs.ipc.service.MGSNotifyEventService
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.mgsipclib.IMgsIPCCallback
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import com.meta.mgsipclib.IMgsIPCService
import com.meta.mgsipclib.bean.MgsResult
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import com.tencent.mmkv.MMKV
import com.zalvovan.ant.R
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/**
 * The multiplayer game 派对星球 (the catalogue's MetaVerse game 1004) in the engine's game process, as a player reaches
 * it: signed in by phone on the host (Carol is a friend), which launched the game (the host kept the session, the
 * game's record, and its multiplayer config and ids by its package); the engine runs the game when its process
 * starts; then the game's activity shows and the game's SDK binds the host's MGS service and joins a room where Bob
 * already plays.
 * One scenario a test class: the engine keeps the hooks of the process's start, as the JVM is one process here.
 */
object MgsGame {
    const val GAME_ID = 1004L
    const val PHONE = "13800001004"
    const val ROOM = "party-1"

    /** The game's process, started after the host's launch of the game. */
    class Process : GameProcessApplication() {
        override fun attachBaseContext(base: Context) {
            MMKV.initialize(base)
            val backend = BackendApplication.backend ?: BackendServer().also { BackendApplication.backend = it }
            val game = backend.games.game(GAME_ID)
            // the host started the game in the engine (one engine a JVM here), and its launch kept the game's
            // multiplayer config by its package, and the package by the id and the id by the package (MgsLaunchJobTest)
            MetaVerseCore.get().initialize(base, emptyMap())
            MetaVerseCore.bridge().startGame(GAME_ID.toString(), "{}")
            AppKvStore().mgsConfigStore.mmkv.putString("key_mgs_game_config", "{\"${game.packageName}\":{\"gameId\":\"$GAME_ID\"}}")
            MgsCacheStore().kv.putString("key_mgs_packagename_by_game_id", "{\"$GAME_ID\":\"${game.packageName}\"}")
            MgsCacheStore().kv.putString("key_mgs_game_id_by_packagename", "{\"${game.packageName}\":\"$GAME_ID\"}")
            // the player signed in by phone on the host, which keeps the session and hands the friends it last
            // fetched to the other processes
            post("/auth/v1/sms/phone/login", "", "{\"phoneNumber\":\"$PHONE\"}")
            val login = JsonParser.parseString(post("/auth/v1/phone/login", "",
                "{\"phone\":\"$PHONE\",\"phoneCode\":\"${backend.accounts.lastCode(PHONE)}\"}")).asJsonObject.getAsJsonObject("data")
            val me = login.getAsJsonObject("myInfo").get("uuid").asString
            AppKvStore().account().apply {
                setToken(login.get("token").asString)
                setUserInfoJson(login.get("myInfo").toString())
                setUuid(me)
            }
            backend.social.putUser("u-carol", "Carol", null, "30003")
            post("/friend/v1/add", "u-carol", "{\"friendId\":\"$me\"}")
            post("/friend/v1/ask/apply", me, "{\"friendId\":\"u-carol\"}")
            val friends = JsonParser.parseString(get("/friend/v1/list/query", me)).asJsonObject.getAsJsonObject("data").get("dataList")
            AppKvStore().metaAppKv.putString("key_newest_friend_list$me", friends.toString())
            super.attachBaseContext(base)
            // the game's record, as the host's detail page kept it
            val db = Room.databaseBuilder(base, AppDatabase::class.java, "eds.database").build()
            runBlocking { db.metaAppDao().insertMetaApp(MetaAppInfoEntity(id = GAME_ID, packageName = game.packageName, displayName = game.name)) }
            db.close()
        }
    }

    private val results = mutableListOf<String>()

    /** The game's activity shown, the game in room [ROOM] with Bob, who joined first. */
    fun inRoom() {
        val application = RuntimeEnvironment.getApplication()
        await("the engine is available in the game process") { MetaVerseCore.get().available() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MetaVerseCore.get().gameActivity(activity, MVConstant.ON_RESUME)
        await("the ball shows over the game") { window(R.id.img_icon233) != null }
        BackendApplication.backend.social.putUser("u-bob", "Bob", null, "20002")
        post("/mgs/room/join", "u-bob", roomJson())
        val intent = Intent(MGSNotifyEventService.ACTION_MGS_IPC).setPackage(application.packageName)
        val service = Robolectric.buildService(MGSNotifyEventService::class.java, intent).create().get()
        val ipc = IMgsIPCService.Stub.asInterface(service.onBind(intent))
        val pkg = BackendApplication.backend.games.game(GAME_ID).packageName
        ipc.registerCallback("key-party", pkg, "1.0", object : IMgsIPCCallback.Stub() {
            override fun onMgsResult(apiKey: String, featureName: String, result: MgsResult) {
                synchronized(results) { results.add(featureName) }
            }
        })
        ipc.registerNotifyEvent("key-party", object : IMgsIPCNotifyEvent.Stub() {
            override fun onMgsNotifyEvent(apiKey: String, eventName: String, jsonData: String) {}
        })
        ipc.invoke("key-party", "joinRoom", 1, roomJson())
        await("the game joins the room") { synchronized(results) { "joinRoom" in results } }
    }

    private fun roomJson() = "{\"gameId\":\"$GAME_ID\",\"roomIdFromCp\":\"$ROOM\",\"roomName\":\"Party\",\"roomLimit\":4}"

    /** Posts [json] to the back end as the user [uuid] (the header the app sends); the answer's body. */
    fun post(path: String, uuid: String, json: String): String {
        val request = Request.Builder().url(BackendApplication.backend.baseUrl.trimEnd('/') + path).header("uuid", uuid)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Gets [path] from the back end as the user [uuid]; the answer's body. */
    fun get(path: String, uuid: String): String {
        val request = Request.Builder().url(BackendApplication.backend.baseUrl.trimEnd('/') + path).header("uuid", uuid).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    fun await(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("never came: $what")
    }

    /** The window on screen, newest first, that shows the view [id]. */
    fun window(id: Int): View? = WindowManagerGlobal.getInstance().viewRootNames
        .map { WindowManagerGlobal.getInstance().getRootView(it) }
        .lastOrNull { it.findViewById<View>(id)?.isShown == true }

    /** A finger's tap, as the ball's touch handling reads it. */
    fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
