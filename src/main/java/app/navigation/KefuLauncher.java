/*
 * Opens the customer-service chat for the signed-in user or a guest. startKefu$default fills in
 * defaults from the mask and resolves the support interactor from Koin. It then writes device,
 * app, account and withdrawal details into the info object, reads the ROM version through a
 * getprop process, and repeats key entries under English names in user_labels. The whole info
 * object is URL-encoded into the chat helper's extra JSON. The chat SDK is initialised only when
 * the network is connected; otherwise a toast is shown and nothing else happens.
 */
package app.navigation;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.interactor.KeFuInteractor;
import app.util.DeviceInfoUtil;

import com.m7.imkfsdk.R;
import com.meta.box.BuildConfig;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.kefu.CustomerServiceSource;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.moor.imkf.utils.MoorUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class KefuLauncher {
  public static final KefuLauncher instance = new KefuLauncher();

  /**
   * Bits 2, 4, 8, 32, 64, 128 and 256 select defaults for info, sessionParams, source, hasNotice,
   * assignItem, showRefundEntrance and listener. Bits 1 and 16 are not checked, so activity and
   * serviceItems are always used as passed. With mask 2, a fresh empty JSONObject replaces info
   * and the caller's object is left untouched; without that bit, the caller's object is filled in
   * place.
   */
  public static void startKefu$default(KefuLauncher ins, FragmentActivity activity, JSONObject info, com.moor.imkf.CardInfo sessionParams, CustomerServiceSource source, ArrayList serviceItems, boolean hasNotice, String assignItem, boolean showRefundEntrance, imkf.schedule.ImkfHost.RefundEntranceListener listener, int mask) {
    try {
      // set bits in mask select the default value of the matching argument
      if ((mask & 2) != 0) {
        info = new JSONObject();
      }
      if ((mask & 4) != 0) {
        sessionParams = null;
      }
      if ((mask & 8) != 0) {
        source = CustomerServiceSource.Other;
      }
      if ((mask & 32) != 0) {
        hasNotice = false;
      }
      if ((mask & 64) != 0) {
        assignItem = "";
      }
      if ((mask & 128) != 0) {
        showRefundEntrance = false;
      }
      if ((mask & 256) != 0) {
        listener = null;
      }
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(info, "info");
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(assignItem, "assignItem");
      // Koin must be started before this call; otherwise an IllegalStateException ends it before
      // any info is written.
      KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
      if (koinApplication == null) {
        throw new IllegalStateException("KoinApplication has not been started".toString());
      }
      KeFuInteractor keFuInteractor = (KeFuInteractor) koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(KeFuInteractor.class), null, null);
      Objects.requireNonNull(keFuInteractor);
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(info, "info");
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(assignItem, "assignItem");
      // A null user info leaves a fixed default nickname and uuid "0", and skips the account block
      // further down.
      MetaUserInfo userInfo = keFuInteractor.accountInteractor.getUserInfo().getValue();
      String nickname = userInfo != null ? userInfo.getNickname() : null;
      if (nickname == null) {
        nickname = "游客";
      }
      String uuid = userInfo != null ? userInfo.getUuid() : null;
      if (uuid == null) {
        uuid = "0";
      }
      // These keys are read back by name when user_labels is built below, so renaming one here
      // means renaming it there too.
      info.put("onlyid", keFuInteractor.commonParamsProvider.getDeviceUniqueId());
      info.put("uuid", uuid);
      info.put("版本号", String.valueOf(BuildConfig.META_VERSION_CODE));
      info.put("渠道", keFuInteractor.commonParamsProvider.getChannel());
      info.put("包名", BuildConfig.APPLICATION_ID);
      info.put("手机型号", keFuInteractor.commonParamsProvider.getModel());
      info.put("安卓系统版本", keFuInteractor.commonParamsProvider.getSdkInt());
      info.put("内核版本", keFuInteractor.commonParamsProvider.getMetaCoreVersion());
      // the ROM version is read from the system property of the detected ROM type
      DeviceInfoUtil.RomType romType = DeviceInfoUtil.getRomType();
      String romTypeStr = romType.getPropKey();
      BufferedReader input = null;
      Process p = null;
      String version = "";
      String romVersion;
      try {
        // If getprop prints nothing, readLine returns null and an empty version is used.
        p = Runtime.getRuntime().exec(Intrinsics.stringPlus("getprop ", romTypeStr));
        input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
        String line = input.readLine();
        if (line == null) {
          line = "";
        }
        Intrinsics.checkNotNullExpressionValue(line, "input.readLine()");
        version = line;
        input.close();
        // On success the value is the ROM type's string form, a space and the property text, so an
        // empty property still gives the type followed by a trailing space.
        romVersion = romType + " " + version;
      } catch (IOException e) {
        timber.log.Timber.e("rom_version 不能读取 " + romType + " ROM的版本号:" + e.getMessage(), new Object[0]);
        romVersion = "不能读取 " + romType + " ROM的版本号";
      } finally {
        if (input != null) {
          try {
            timber.log.Timber.e("rom_version " + romType + " " + version);
            input.close();
          } catch (IOException e2) {
            timber.log.Timber.e(Intrinsics.stringPlus("rom_version 不能关闭流:", e2.getMessage()), new Object[0]);
          }
        }
        // The getprop process is destroyed on every path once reading is done.
        if (p != null) {
          p.destroy();
        }
      }
      info.put("ROM版本", romVersion);
      info.put("手机内核版本", keFuInteractor.commonParamsProvider.getKernelVersion());
      // The cheat status comes from the withdrawal store's MMKV under key_kf_cheat_status; a null
      // result is stored as an empty string.
      String cheatStatus = keFuInteractor.metaKV.getWithdrawStore().mmkv.getString("key_kf_cheat_status", "");
      info.put("是否作弊", cheatStatus == null ? "" : cheatStatus);
      info.put("是否提现过", keFuInteractor.metaKV.getWithdrawStore().hasWithdrawn());
      info.put("客服入口", source.getSource());
      // Account fields are added only for a known user. The bind flags become yes/no labels, and
      // an empty phone number is shown as "--".
      if (userInfo != null) {
        info.put("userId", userInfo.getUuid());
        info.put("name", nickname);
        info.put("isGuest", String.valueOf(userInfo.isGuest()));
        info.put("avatar", userInfo.getAvatar());
        info.put("gender", userInfo.getGender() + " 1:男性，2:女性，0:未知");
        info.put("tel", userInfo.getPhoneNumber());
        info.put("SessionId", userInfo.getSessionId());
        info.put("签名", userInfo.getSignature());
        info.put("绑定微信", userInfo.getBindWeChat() ? "是" : "否");
        info.put("绑定QQ", userInfo.getBindQQ() ? "是" : "否");
        info.put("绑定身份证", userInfo.getBindIdCard() ? "是" : "否");
        info.put("绑定手机号", !userInfo.getBindPhone() ? "否" : "是");
        info.put("手机号", TextUtils.isEmpty(userInfo.getPhoneNumber()) ? "--" : userInfo.getPhoneNumber());
      }
      info.put("imei", keFuInteractor.commonParamsProvider.getDeviceImei());
      // user_labels copies selected entries under English keys by reading them back with opt, so
      // they match the values put above.
      JSONObject userLabels = new JSONObject();
      userLabels.put("onlyid", info.opt("onlyid"));
      userLabels.put("uuid", info.opt("uuid"));
      userLabels.put("versionCode", info.opt("版本号"));
      userLabels.put("channel", info.opt("渠道"));
      userLabels.put("pkgName", info.opt("包名"));
      userLabels.put("phoneModel", info.opt("手机型号"));
      userLabels.put("systemVersionCode", info.opt("安卓系统版本"));
      userLabels.put("coreCode", info.opt("内核版本"));
      userLabels.put("ROM", info.opt("ROM版本"));
      userLabels.put("phoneCore", info.opt("手机内核版本"));
      userLabels.put("entrance", info.opt("客服入口"));
      info.put("user_labels", userLabels);
      info.put("isShowRefundEntrance", String.valueOf(showRefundEntrance));
      RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
      imkf.schedule.ImkfHost startHelper = new imkf.schedule.ImkfHost(activity);
      JSONObject customField = new JSONObject();
      // The full info JSON, user_labels included, is URL-encoded into one string value so it can
      // travel inside the helper's extra JSON.
      customField.put("customField", URLEncoder.encode(info.toString()));
      startHelper.extraJson = customField.toString();
      startHelper.cardInfo = sessionParams;
      startHelper.peerId = null;
      startHelper.hasNotice = hasNotice;
      startHelper.listener = listener;
      startHelper.accessId = "YOUR_KEFU_ACCESS_ID";
      startHelper.userName = nickname;
      startHelper.userId = uuid;
      startHelper.selectedEntrance = assignItem;
      // Without a network connection only a toast is shown; no dialog opens and the SDK is not
      // initialised.
      if (!MoorUtils.isNetWorkConnected(startHelper.context)) {
        Toast.makeText(startHelper.context, R.string.notnetwork, Toast.LENGTH_SHORT).show();
      } else {
        com.moor.imkf.LoadingFragmentDialog loadingDialog = startHelper.dialog;
        loadingDialog.setCancelable(false);
        loadingDialog.show(startHelper.activity.getFragmentManager(), "");
        // The init listener is registered before init is called, so the callback is in place when
        // initialisation finishes.
        IMChatManager.getInstance().setOnInitListener(new imkf.schedule.InitCallback2(startHelper));
        IMChatManager.getInstance().init(startHelper.context, "com.m7.imkf.KEFU_NEW_MSG", startHelper.accessId, startHelper.userName, startHelper.userId);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T lets the compiler accept throwing a checked Throwable; the
    // RuntimeException return type is never reached.
    throw (T) thrown;
  }
}
