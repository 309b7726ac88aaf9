/*
 * Routes named feature events from the game side to the session's listeners. Most cases parse the
 * content as MgsResult JSON, drop it unless its package name matches the current game's, and pass
 * its string data to a GameChatListener callback. "pay" hands the parsed pay params to the shared
 * AgentPayController, and "reportLogInfo" turns a log payload into an analytics event. Unknown
 * feature names fall through the switch with no effect.
 */
package app.interactor;

import android.app.Activity;
import android.app.Application;

import app.mgs.intercept.MgsLaunchHolder;
import app.mgs.intercept.MgsLogResultTypeToken;
import app.mgs.listener.GameChatListener;
import app.mgs.listener2.NotifyEventListener;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pay.agent.AgentPayController;
import app.util.GsonProvider;
import com.meta.biz.mgs.data.model.LogBean;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.mgs.MgsResult;
import com.meta.box.data.model.pay.AgentPayV2Params;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsFeatureHandler implements NotifyEventListener {

    public final MgsInteractor session;

    public JsFeatureHandler(MgsInteractor session) {
        this.session = session;
    }

    @Override
    public void onEvent(String featureName, String content) {
        MgsInteractor session = this.session;
        MgsLaunchHolder listenerHolder = session.listenerHolder;
        // With no listener holder the whole event is ignored, including the pay and log cases that
        // do not use it.
        if (listenerHolder == null) return;

        Application application = session.application;
        MetaAppInfoEntity metaGameInfoEntity = session.gameInfo;
        // Stays null when the session has no game info.
        String gamePackageName = metaGameInfoEntity != null ? metaGameInfoEntity.getPackageName() : null;

        // 处理MGS回调
        switch (featureName) {
            case "leaveRoom": {
                // 离开房间
                MgsResult msgBean;
                // A parse failure is logged and leaves msgBean null, which ends handling in the
                // check below.
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                // The match is case-sensitive, so "com.a.Game" against "com.a.game" is rejected;
                // under the Kotlin equals two null package names count as equal.
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;

                String token = (String) msgBean.getData();
                if (token == null) return;

                // A room leave is delivered through onJoinNotice with the data string as its
                // argument.
                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onJoinNotice(token);
                }
                break;
            }
            case "cpLoginResult": {
                // CP 游戏登录结果回调
                MgsResult msgBean;
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;
                String token = (String) msgBean.getData();
                if (token == null) return;

                // A CP login result is delivered through onJoinNotice as well.
                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onJoinNotice(token);
                }
                break;
            }
            case "expandFloatViewFromCP": {
                // CP触发游戏内浮层展开
                MgsResult msgBean;
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;
                String token = (String) msgBean.getData();
                if (token == null) return;

                // Expanding the float view is the one case delivered through onNoticeReceived.
                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onNoticeReceived(token);
                }
                break;
            }
            case "closeFloatViewFromCP": {
                // CP触发游戏内浮层关闭
                MgsResult msgBean;
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;
                String token = (String) msgBean.getData();
                if (token == null) return;

                // Closing the float view is delivered through onJoinNotice.
                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onJoinNotice(token);
                }
                break;
            }
            case "showUserCard": {
                // 打开用户关系窗口
                MgsResult msgBean;
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                // Unlike the other MgsResult cases, this one has no package-name check; any parsed
                // message with non-null data reaches onLeaveNotice.
                if (msgBean == null) return;
                String token = (String) msgBean.getData();
                if (token == null) return;

                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onLeaveNotice(token);
                }
                break;
            }
            case "quitGame": {
                // 退出游戏
                MgsResult msgBean;
                try {
                    msgBean = GsonProvider.gson.fromJson(content, MgsResult.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;
                String token = (String) msgBean.getData();
                if (token == null) return;

                // Quitting the game is delivered through onInviteReceived.
                GameChatListener onLoginResultListener = listenerHolder.service;
                if (onLoginResultListener != null) {
                    onLoginResultListener.onInviteReceived(token);
                }
                break;
            }
            case "pay": {
                // 发起游戏内支付
                if (content == null || application == null) return;
                // The controller is created from the application on the first pay request and
                // reused afterwards.
                if (AgentPayController.instance == null) {
                    AgentPayController.instance = new AgentPayController(application);
                }
                AgentPayController payController = AgentPayController.instance;
                // Any Throwable in this block, such as a JSON parse error, leads to the failure
                // notification in the catch.
                try {
                    AgentPayV2Params params = GsonProvider.gson.fromJson(content, AgentPayV2Params.class);
                    WeakReference<Activity> activityRef = payController.activityRef;
                    Activity activity;
                    String packageName;
                    // The game package name comes from the controller's current activity, and is
                    // null once that activity has been collected.
                    if (activityRef != null && (activity = activityRef.get()) != null) {
                        packageName = activity.getPackageName();
                    } else {
                        packageName = null;
                    }
                    params.setGamePackageName(packageName);
                    // Payment starts only while the activity is still reachable; otherwise the
                    // case ends without starting a payment or sending a result.
                    WeakReference<Activity> currentRef = payController.activityRef;
                    if (currentRef != null) {
                        Activity currentActivity = currentRef.get();
                        if (currentActivity != null) {
                            payController.startAgentPay(currentActivity, application, params);
                        }
                    }
                } catch (Throwable e) {
                    // 支付发起失败时回调失败结果
                    payController.sendPayResultNotification(null, false, null);
                }
                break;
            }
            case "reportLogInfo": {
                // 游戏上报日志
                MgsResult msgBean;
                try {
                    // The type token lets Gson deserialize the data field as a LogBean rather than
                    // a generic map.
                    msgBean = GsonProvider.gson.fromJson(content, new MgsLogResultTypeToken().getType());
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    msgBean = null;
                }
                String packageName = msgBean != null ? msgBean.getPackageName() : null;
                if (!StringsKt.equals(packageName, gamePackageName, false) || msgBean == null)
                    return;
                LogBean logBean = (LogBean) msgBean.getData();
                if (logBean == null) return;

                String param = logBean.getParam();
                Map paramMap;
                try {
                    // A null or malformed param string is logged and leaves paramMap null, so
                    // extras then hold only packageName.
                    paramMap = (Map) GsonProvider.gson.fromJson(param, Map.class);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    paramMap = null;
                }
                timber.log.Timber.tag("").d("reportLogInfo --> paramMap: " + paramMap);

                Map extras = new LinkedHashMap();
                if (paramMap != null) {
                    extras.putAll(paramMap);
                }
                // Put after the parsed params, so a "packageName" key sent in param is overwritten
                // by the message's own package name.
                extras.put("packageName", msgBean.getPackageName());

                // The event is built from the log's event name and description, given the extras,
                // then sent.
                EventDescriptor descriptor = new EventDescriptor(logBean.getEvent(), logBean.getEventDesc());
                EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.event(descriptor);
                eventWrapper.putParams(extras);
                eventWrapper.send();
                break;
            }
        }
    }
}
