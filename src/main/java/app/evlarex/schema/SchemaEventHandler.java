/*
 * Opens third-party web schema URLs received as WebThirdSchemaEvent. It requires the startup
 * instance, and it reads the current process name from /proc/self/cmdline for logging only. It
 * then resolves the Application from Koin and starts an ACTION_VIEW intent, but only if some
 * activity can handle the URL.
 */
package app.evlarex.schema;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.startup.StartupConfig;
import app.startup.StartupInstance;

import com.meta.box.data.model.event.WebThirdSchemaEvent;

import org.greenrobot.eventbus.Subscribe;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Reflection;

/**
 * 三方网页跳转处理类
 */
public final class SchemaEventHandler {

  /**
   * Single shared instance, and onEvent keeps no state between calls.
   */
  public static final SchemaEventHandler INSTANCE = new SchemaEventHandler();

  /**
   * Called by the greenrobot EventBus for each posted WebThirdSchemaEvent once this object is
   * registered.
   */
  @Subscribe
  public final void onEvent(WebThirdSchemaEvent event) {
    StartupConfig startup = StartupInstance.instance;
    if (startup == null) {
      // Thrown before any URL handling, so no activity starts without startup.
      throw new IllegalStateException("startup has not been started");
    }
    Object processType = startup.getProcessType();
    // 从 /proc/self/cmdline 读取当前进程名
    String processName = null;
    FileInputStream stream = null;
    try {
      stream = new FileInputStream("/proc/self/cmdline");
      byte[] buffer = new byte[256];
      int length = 0;
      // cmdline holds NUL-separated arguments. Reading stops at the first NUL, at end of stream
      // (-1) or at 256 bytes, so only the process name is kept and it is capped at 256 bytes.
      while (true) {
        int read = stream.read();
        if (read <= 0 || length >= 256) {
          break;
        }
        buffer[length] = (byte) read;
        length++;
      }
      if (length > 0) {
        processName = new String(buffer, 0, length, StandardCharsets.UTF_8);
      }
    } catch (Throwable e) {
      // Read failures are only logged, and the URL is still handled.
      timber.log.Timber.e(e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Throwable e) {
          // 关闭失败时忽略
        }
      }
    }
    timber.log.Timber.i(
        "收到schema 请求: %s , 进程: %s， 当前进程: %s",
        event.getUrl(),
        processType,
        processName);
    if (!TextUtils.isEmpty(event.getUrl())) {
      Uri uri = Uri.parse(event.getUrl());
      org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
      if (koin == null) {
        throw new IllegalStateException("KoinApplication has not been started");
      }
      Application metaApp = (Application) koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // A null result means no activity handles the URL, so nothing is started and
      // ActivityNotFoundException is avoided.
      if (intent.resolveActivity(metaApp.getPackageManager()) != null) {
        // Required because the activity is started from an application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        metaApp.startActivity(intent);
      }
    }
  }
}
