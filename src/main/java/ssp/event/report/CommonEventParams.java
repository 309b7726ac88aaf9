/*
 * Adds a shared set of app, device and network fields to an analytics event and sends it. report
 * itself only passes a Runnable to ThreadMgr.exec. That task builds a new map holding a per-event
 * random id, identifiers from MetaApp, ClientInfo and AppState, device and network values, and a
 * local timestamp, then merges the map into the event and calls send. AdEvents.reportAdEvent
 * routes through here, so its events carry both ad fields and these fields.
 */
package ssp.event.report;

import android.text.TextUtils;

import ad.splash.manager.AppState;
import ad.splash.manager.ClientInfo;
import app.pandora.event.EventWrapper;



import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.jerry.protocol.util.EventCommParamHelper;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.util.DeviceUtil;
import com.meta.android.sdk.common.util.NetworkUtil;
import com.meta.android.sdk.common.util.StringUtil;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 公共的埋点参数， 将 [公共的] 打点 with param .
 */
public final class CommonEventParams {

    public static void report(EventWrapper eventWrapper) {
        ThreadMgr.exec(
                new Runnable() {
                    public void run() {
                        // The null check is inside the task, so a null event still gets a task
                        // scheduled, which then does nothing.
                        if (eventWrapper != null) {
                            String host;

                            Map<String, Object> commParams = new HashMap<>();

                            //kind_event_id：本机地址、时间戳与随机数拼接后的MD5
                            String kind_event_id = null;
                            try {
                                SecureRandom prng = new SecureRandom();
                                long bj = prng.nextLong();
                                Random random = new Random(bj);
                                // getLocalHost can throw UnknownHostException. The catch below
                                // then swaps in a random UUID, so kind_event_id is either 32 hex
                                // characters or a 36-character dashed UUID.
                                host = InetAddress.getLocalHost().toString();
                                StringBuffer stringbuffer = new StringBuffer();
                                MessageDigest msg = MessageDigest.getInstance("MD5");
                                long time = System.currentTimeMillis();
                                long rand = prng.nextLong();
                                // The hashed input is host, millis and a random long joined by
                                // colons. The random part keeps ids distinct even when two events
                                // share a host and millisecond.
                                stringbuffer.append(host).append(":").
                                        append(Long.toString(time)).append(":").
                                        append(Long.toString(rand));
                                // getBytes() uses the platform default charset; the host text
                                // decides whether that matters.
                                msg.update(stringbuffer.toString().getBytes());
                                byte[] hash = msg.digest();
                                StringBuffer stringbuffer2 = new StringBuffer();
                                for (int i = 0; i < hash.length; ++i) {
                                    // Masking turns the signed byte into 0 to 255. For example,
                                    // byte -1 becomes 255 and encodes as "ff".
                                    final int b = (hash[i]) & 0xFF;
                                    // Pads single-digit values: byte 10 gives "a", which the
                                    // padding turns into "0a". The 16-byte MD5 digest therefore
                                    // always encodes to exactly 32 characters.
                                    if (b < 0x10) stringbuffer2.append('0');
                                    stringbuffer2.append(Integer.toHexString(b));
                                }
                                kind_event_id = stringbuffer2.toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                kind_event_id = UUID.randomUUID().toString();
                            }
                            commParams.put("kind_event_id", StringUtil.handleNullToEmptyString(kind_event_id));

                            commParams.put("uid", StringUtil.handleNullToEmptyString(MetaApp.getUid()));
                            ClientInfo clientInfo = ClientInfo.ClientInfoHolder.INSTANCE;
                            //包名，渠道名
                            commParams.put("channel_package", StringUtil.handleNullToEmptyString(clientInfo.getPackageName()));
                            commParams.put("channel_name", StringUtil.handleNullToEmptyString(MetaApp.getName()));
                            //渠道为空时使用默认值
                            if(TextUtils.isEmpty(clientInfo.channel)) {
                                clientInfo.channel = "default";
                            }
                            commParams.put("channelid", StringUtil.handleNullToEmptyString(clientInfo.channel));
                            //版本号
                            commParams.put("appversioncode", StringUtil.handleNullToEmptyString(clientInfo.getVersionCode()));
                            commParams.put("appversionname", StringUtil.handleNullToEmptyString(MetaApp.getVersionName()));
                            // A fixed literal, not read from ClientInfo or MetaApp, so it changes
                            // only when this line is edited.
                            commParams.put("sdk_version_code", StringUtil.handleNullToEmptyString(String.valueOf(30744)));
                            //增加接入应用的appversioncode
                            commParams.put("app_version_code", StringUtil.handleNullToEmptyString(clientInfo.getVersionCode()));
                            //应用包名
                            commParams.put("selfpackagename", StringUtil.handleNullToEmptyString(clientInfo.getPackageName()));

                            AppState appState = AppState.AppStateHolder.instance;
                            // Identifier and MAC values are put as EventCommParamHelper returns
                            // them, without the handleNullToEmptyString wrapping used for most
                            // other fields.
                            commParams.put("onlyId", EventCommParamHelper.getOnlyId(appState.application));
                            commParams.put("imei", EventCommParamHelper.getImei(appState.application));
                            commParams.put("android_id", EventCommParamHelper.getAndroidId(appState.application));
                            commParams.put("oaid", EventCommParamHelper.getOaid());
                            commParams.put("smid", EventCommParamHelper.getSmId());
                            commParams.put("device_brand", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceBrand()));
                            commParams.put("device_product", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceProduct()));
                            commParams.put("device_model", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceModel()));
                            commParams.put("device_sys", StringUtil.handleNullToEmptyString("android"));
                            commParams.put("device_sys_version", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceSystemVersion()));
                            commParams.put("network_state", StringUtil.handleNullToEmptyString(NetworkUtil.getNetworkStateStr(appState.application)));
                            commParams.put("tel_operator", StringUtil.handleNullToEmptyString(NetworkUtil.getTelOperator(appState.application)));
                            commParams.put("tel_operator_name", StringUtil.handleNullToEmptyString(NetworkUtil.getTelOperatorName(appState.application)));
                            commParams.put("local_ip_address", EventCommParamHelper.getLocalIpAddr());
                            commParams.put("local_mac_address", EventCommParamHelper.getMacAddress(appState.application));
                            // Taken when the task runs, not when the event was created, so any
                            // delay in ThreadMgr shifts this value.
                            commParams.put("local_timestamp", StringUtil.handleNullToEmptyString(String.valueOf(System.currentTimeMillis())));
                            // The common fields are merged only after every value is collected;
                            // send comes last, so it includes all of them.
                            eventWrapper.putParams(commParams);
                            eventWrapper.send();
                        }
                    }
                }
        );
    }
}
