/*
 * Builds the app's broadcast action names by suffixing the package name. It registers one receiver
 * for the actions the app listens to and an activity tracker on the application. Until register
 * runs, every action field holds an empty string, so matching or sending an action earlier uses an
 * empty value. Each call registers another receiver and tracker, so register should run once.
 */
package app.evlarex;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

public final class MetaBroadcastRegistrar {
   public static String accountChangedAction;
   public static String loginReqAction;
   public static String loginRespAction;
   public static String packageName;
   public static String payFillAction;
   public static String payInitAction;
   public static String payNotifyAction;
   public static String realNameUpdateAction;
   public static String sdkSchemaAction;

   static {
      // Chained assignment sets all nine fields to the empty string, so none is null before
      // register.
      accountChangedAction = loginRespAction = loginReqAction = packageName = "";
      sdkSchemaAction = payFillAction = payNotifyAction = payInitAction = "";
      realNameUpdateAction = "";
   }

   public static final void register(Context context, Application metaApp) {
      packageName = context.getPackageName();
      String pkg = packageName;
      // For example, package com.x gives com.x_META_LOGIN_REQ; each action follows the same
      // pattern.
      loginReqAction = pkg + "_META_LOGIN_REQ";
      loginRespAction = pkg + "_META_LOGIN_RESP";
      accountChangedAction = pkg + "_META_ACCOUNT_CHANGED";
      payInitAction = pkg + "_META_PAY_INIT";
      payFillAction = pkg + "_META_PAY_FILL";
      payNotifyAction = pkg + "_META_PAY_NOTIFY";
      sdkSchemaAction = pkg + "_META_SDK_SCHEMA";
      realNameUpdateAction = pkg + "_META_REAL_NAME_UPDATE";
      // Only the incoming actions are received here; the others are sent out
      IntentFilter filter = new IntentFilter();
      filter.addAction(loginReqAction);
      filter.addAction(payInitAction);
      filter.addAction(payFillAction);
      filter.addAction(sdkSchemaAction);
      filter.addAction(realNameUpdateAction);
      // The receiver is registered on the passed context, while the lifecycle tracker goes on the
      // application.
      context.registerReceiver(new EvlarexReceiver(metaApp), filter);
      metaApp.registerActivityLifecycleCallbacks(new GameActivityTracker());
   }
}
