/*
 * Maps numeric page codes to H5 page configs holding a title and URL. The constructor builds a
 * fixed default table, with some titles read from string resources through the given Context.
 * getConfig looks a code up in overrideConfigs first and falls back to that table, and getPageUrl
 * returns the URL of the found item.
 */
package app.interactor;

import android.content.Context;

import com.zalvovan.ant.R;
import com.meta.box.data.model.H5PageConfigItem;

import java.util.HashMap;

import app.account.storage.AppKvStore;
import app.data.remote.MetaDataApiService;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class H5PageConfigManager {
    /**
     * Null until assigned from outside this class; while null, every lookup goes straight to the
     * defaults.
     */
    public HashMap<Long, H5PageConfigItem> overrideConfigs;
    public final AppKvStore metaKV;
    /**
     * Built once in the constructor and never replaced here; each key equals the code stored in
     * its item.
     */
    public final HashMap<Long, H5PageConfigItem> defaultConfigs;
    public final MetaDataApiService metaRepository;

    public H5PageConfigManager(Context context, MetaDataApiService metaDataApiService, AppKvStore appMetaKV) {
        this.metaRepository = metaDataApiService;
        this.metaKV = appMetaKV;
        // Sixteen pairs feed the map, but code 14 appears twice, so the map ends with fifteen
        // entries.
        Pair[] pairs = new Pair[16];
        // Titles for codes built from string resources follow the Context's locale; the others use
        // fixed text.
        Long userPolicyCode = 22L;
        String userPolicyTitle = context.getString(R.string.user_privacy_protocol);
        pairs[0] = new Pair<>(userPolicyCode, new H5PageConfigItem(22L, userPolicyTitle, "http://www.policies.example/userprivacy/company/use_policy.html"));
        Long privacyCode = 23L;
        String privacyTitle = context.getString(R.string.privacy_protocol);
        pairs[1] = new Pair<>(privacyCode, new H5PageConfigItem(23L, privacyTitle, "http://www.policies.example/userprivacy/company/privacy_policy.html"));
        Long complaintsCode = 25L;
        String complaintsTitle = context.getString(R.string.complaints_guide);
        pairs[2] = new Pair<>(complaintsCode, new H5PageConfigItem(25L, complaintsTitle, "http://www.policies.example/userprivacy/company/guidelines_on_infringement_complaints.html"));
        pairs[3] = new Pair<>(26L, new H5PageConfigItem(26L, "免责声明", "http://www.policies.example/userprivacy/company/disclaimers.html"));
        pairs[4] = new Pair<>(39L, new H5PageConfigItem(39L, "儿童/青少年使用须知", "http://www.policies.example/userprivacy/company/instructions_for_children_teenagers.html"));
        Long childrenCode = 24L;
        String childrenTitle = context.getString(R.string.children_protocol);
        pairs[5] = new Pair<>(childrenCode, new H5PageConfigItem(24L, childrenTitle, "http://www.policies.example/userprivacy/company/game_etbhxy.html?show_web_title_bar=true"));
        pairs[6] = new Pair<>(9L, new H5PageConfigItem(9L, "社区", "http://old-smsot.example/index.php"));
        pairs[7] = new Pair<>(13L, new H5PageConfigItem(13L, "实名认证须知", "https://webcdn.example/app/useragreement/certification.html"));
        pairs[8] = new Pair<>(14L, new H5PageConfigItem(14L, "安全提醒", "https://webcdn.example/app/explain/certificationsteps/index.html"));
        Long parentalModelCode = 18L;
        String parentalModelTitle = context.getString(R.string.parental_model_protocol);
        pairs[9] = new Pair<>(parentalModelCode, new H5PageConfigItem(18L, parentalModelTitle, "https://webcdn.example/app/explain/certificationsteps/index.html"));
        Long parentalPasswordCode = 19L;
        String parentalPasswordTitle = context.getString(R.string.parental_forget_password);
        pairs[10] = new Pair<>(parentalPasswordCode, new H5PageConfigItem(19L, parentalPasswordTitle, "https://webcdn.example/app/useragreement/user_password_complaint_notice.html"));
        // hashMapOf inserts in array order, so this later entry for code 14 replaces the one in
        // pairs[7] and getConfig(14) returns this item.
        pairs[11] = new Pair<>(14L, new H5PageConfigItem(14L, "什么是身份证?", "https://webcdn.example/app/explain/certificationsteps/index.html"));
        pairs[12] = new Pair<>(15L, new H5PageConfigItem(15L, "用户特权充值中心二期", "https://app-v3.example/home/freeadsecond"));
        pairs[13] = new Pair<>(16L, new H5PageConfigItem(16L, "会员中心二期", "https://app-v3.example/home/membercentersecond"));
        pairs[14] = new Pair<>(17L, new H5PageConfigItem(17L, "我的乐币", "https://app-v3.example/home/minelb"));
        Long refundCode = 21L;
        String refundTitle = context.getString(R.string.auto_refund_order_info);
        pairs[15] = new Pair<>(refundCode, new H5PageConfigItem(21L, refundTitle, ""));
        this.defaultConfigs = MapsKt.hashMapOf(pairs);
    }

    /**
     * Returns the override for code when one exists, else the default, e.g. with no overrides set,
     * getConfig(22) yields the item built from the user privacy protocol string.
     */
    public final H5PageConfigItem getConfig(long code) {
        // configs loaded later take precedence over the built-in defaults
        HashMap<Long, H5PageConfigItem> overrides = this.overrideConfigs;
        H5PageConfigItem item = (H5PageConfigItem) (overrides == null ? null : overrides.get(Long.valueOf(code)));
        if (item == null) {
            item = this.defaultConfigs.get(Long.valueOf(code));
        }
        if (item != null) {
            return item;
        }
        // A code found in neither map throws, so callers must pass a code present in the defaults
        // or in the overrides.
        throw new IllegalStateException("not found h5 page config for code(" + code + ")");
    }

    /**
     * Throws the same IllegalStateException as getConfig for an unknown code.
     */
    public final String getPageUrl(long code) {
        return getConfig(code).getUrl();
    }
}
