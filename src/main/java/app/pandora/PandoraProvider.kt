package app.pandora

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.analytics.core.AnalyticsSend
import app.pandora.event.AnalyticsEvent
import app.pandora.json.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Takes the events of the other processes ("content://<package>.pandora", method "method_event",
 * the event as JSON in "event_value") into the main process's analytics core.
 */
class PandoraProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "method_event") return null
        val json = extras?.getString("event_value") ?: return null
        val event = GsonUtils.fromJson(json, AnalyticsEvent::class.java) ?: return null
        val core = RemoteConfig.analyticsCore
        if (core == null) {
            RemoteConfig.tempEventDataList.add(event)
        } else {
            GlobalScope.launch(Dispatchers.IO, block = AnalyticsSend(core, event))
        }
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
