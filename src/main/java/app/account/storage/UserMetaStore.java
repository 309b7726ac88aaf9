/*
 * Keeps a signed-in user's settings in two MMKV files. The primary file is where every property
 * delegate reads and writes; the app-wide meta file holds the API host and serves as a fallback
 * for the login token. The constructor builds one MmkvPropertyDelegate per stored property,
 * choosing the accessor type from the property's class along with a default value. It must create
 * the uuid delegate first, because the QR code, youths picture and youths nickname keys append the
 * uuid read at that moment. Typed getters and setters pass each delegate an entry from a shared
 * table of property references. Other values, such as the login account and the guide flags, are
 * read and written directly on the primary file under fixed keys.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import java.util.Set;


/**
 * 用户相关的 KV 数据
 */
public final class UserMetaStore implements KvStore {
    /**
     * Twelve property references that accessors hand to getValue/setValue as the second argument.
     * The index must match the delegate: 0 uuid, 1 userInfo, 2 newUser, 3 sessionId, 4 doMainName,
     * 6 youthsPic, 7 youthsNick, 8 sweet, 9 bitter, 11 isGuestLogout.
     */
    public static final kotlin.reflect.KProperty<Object>[] $$delegatedProperties;

    /**
     * Primary file for this user; getMmkv returns it, so every delegate built in the constructor
     * stores into it.
     */
    public final MMKV mmkv;
    /**
     * App-wide file passed in as metaAppMmkv; only the BASE_URL setting and the login_token
     * fallback touch it.
     */
    public final MMKV metaMmkv;
    /**
     * Holds the same instance as mmkv, not a third file.
     */
    public final MMKV kv;

    /**
     * String delegate named "uuid" with a null default; the per-user keys of the QR code, youths
     * picture and nickname are derived from it.
     */
    public final MmkvPropertyDelegate uuid;
    /**
     * String delegate named "meta_user_info" with a null default, holding the user as JSON.
     */
    public final MmkvPropertyDelegate userInfo;
    /**
     * Int delegate named "meta_new_user" whose default is -1, so -1 means the flag was never
     * written.
     */
    public final MmkvPropertyDelegate newUser;

    /**
     * String delegate named "sessionId", read and written through property reference index 3.
     */
    public final MmkvPropertyDelegate com_sessionId;
    /**
     * String delegate named "domain_name", written through property reference index 4.
     */
    public final MmkvPropertyDelegate com_domainName;
    /**
     * String delegate whose name is "key_my_qr_code" followed by the uuid read when the object was
     * built.
     */
    public final MmkvPropertyDelegate com_myQrCode;
    /**
     * String delegate named "key_youths_pic" plus the construction-time uuid, defaulting to "".
     */
    public final MmkvPropertyDelegate com_youthsPic;
    /**
     * String delegate named "key_youths_nick" plus the construction-time uuid, defaulting to "".
     */
    public final MmkvPropertyDelegate com_youthsNick;
    /**
     * Boolean delegate named "key_user_sweet", defaulting to false.
     */
    public final MmkvPropertyDelegate com_setting_sweet;
    /**
     * Boolean delegate named "key_user_bitter", defaulting to false.
     */
    public final MmkvPropertyDelegate com_setting_bitter;
    /**
     * Boolean delegate named "key_user_is_guest_logout", defaulting to false; setGuestLogout
     * writes it through index 11.
     */
    public final MmkvPropertyDelegate com_is_guest_logout;

    static {
        // The array length of 12 must cover every index used below, up to 11 for isGuestLogout.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[12];
        properties[0] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "uuid", "getUuid()Ljava/lang/String;");
        properties[1] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "userInfo", "getUserInfo()Ljava/lang/String;");
        properties[2] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "newUser", "getNewUser()I");
        properties[3] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "sessionId", "getSessionId()Ljava/lang/String;");
        properties[4] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "doMainName", "getDoMainName()Ljava/lang/String;");
        properties[5] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "myQrCode", "getMyQrCode()Ljava/lang/String;");
        properties[6] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "youthsPic", "getYouthsPic()Ljava/lang/String;");
        properties[7] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "youthsNick", "getYouthsNick()Ljava/lang/String;");
        properties[8] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "sweet", "getSweet()Z");
        properties[9] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "bitter", "getBitter()Z");
        properties[10] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "unreadFriendRequestsCount", "getUnreadFriendRequestsCount()I");
        properties[11] = new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserMetaStore.class), "isGuestLogout", "isGuestLogout()Z");
        // Filled once when the class loads, before any instance can call an accessor that indexes
        // into it.
        $$delegatedProperties = properties;
    }

    /**
     * The delegate returns Object, so the cast to String relies on the StringPref chosen in the
     * constructor.
     */
    public final String getUserInfo2() {
        return (String) this.userInfo.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Unboxes through Number, so the delegate must hand back a non-null number; with nothing
     * stored, that would be the -1 default.
     */
    public final int getNewUser2() {
        return ((Number) this.newUser.getValue(this, $$delegatedProperties[2])).intValue();
    }

    public final String getUuid2() {
        return (String) this.uuid.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Reads the primary file first. For example, if the primary holds "  " and the meta file holds
     * "abc", the result is "abc".
     */
    public final String getLoginToken() {
        MMKV mmkv = this.mmkv;
        String prefToken = mmkv.getString("login_token", null);
        // When the primary store has no token, or it is blank, the token in metaMmkv is
        // used instead. If that is missing too, the result is null.
        if (prefToken == null || kotlin.text.StringsKt.isBlank(prefToken)) {
            // 本地 token 为空时读取 metaAppMmkv 中的 token
            prefToken = this.metaMmkv.getString("login_token", null);
        }
        // May return null when neither file has a non-blank token.
        return prefToken;
    }

    /**
     * Rejects null, since the check throws before the delegate is reached.
     */
    public final void setDoMainName(String doMainName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doMainName, "<set-?>");
        this.com_domainName.setValue(this, $$delegatedProperties[4], doMainName);
    }

    /**
     * Boxes the int, because the delegate's setValue takes an object.
     */
    public final void setNewUser(int newUser) {
        this.newUser.setValue(this, $$delegatedProperties[2], Integer.valueOf(newUser));
    }

    /**
     * Throws on a null session id before anything is written.
     */
    public final void setSessionId(String sessionId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "<set-?>");
        this.com_sessionId.setValue(this, $$delegatedProperties[3], sessionId);
    }

    /**
     * Writes only the primary file. The meta file's copy is left as it is and is read again
     * whenever the primary token is null or blank.
     */
    public final void setLoginToken(String token) {
        this.mmkv.putString("login_token", token);
    }

    /** The API host that the domain route settled on, kept as the BASE_URL setting of the meta file. */
    public final void setBaseUrl(String baseUrl) {
        // Uses the meta file, not the per-user one.
        this.metaMmkv.putString("BASE_URL", baseUrl);
    }

    /**
     * Both files are required; a null for either throws before any field is set.
     */
    public UserMetaStore(MMKV mmkv, MMKV metaAppMmkv) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metaAppMmkv, "metaAppMmkv");
        this.mmkv = mmkv;
        this.metaMmkv = metaAppMmkv;
        // kv is the same reference as mmkv.
        this.kv = mmkv;
        // 按属性类型选择对应的存取器
        MMKV storeMmkv = this.getMmkv();
        // The variable name is reused for each delegate's storage name below.
        String name = "uuid";
        // The class comparisons are constant, so for a String property the chain always settles on
        // StringPref(storeMmkv, null). The other branches stay unreachable here.
        this.uuid = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(String.class, storeMmkv, null));
        // getMmkv returns the same primary file each time; it is re-read before every delegate.
        storeMmkv = this.getMmkv();
        // Same chain as uuid, yielding a StringPref with a null default under "meta_user_info".
        this.userInfo = new MmkvPropertyDelegate<>("meta_user_info",
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(String.class, storeMmkv, null));
        storeMmkv = this.getMmkv();
        // A boxed Integer, so only the instanceof Integer test below passes and it becomes the
        // default.
        Object value = -1;
        // Integer matches the first branch, giving IntPref(storeMmkv, -1); with -1 as the default,
        // an unset flag reads back as -1, not 0.
        this.newUser = new MmkvPropertyDelegate<>("meta_new_user",
                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Integer.class)) ? new IntPref(storeMmkv, value instanceof Integer ? (Integer) value : 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Long.class)) ? new LongMmkvPreference(storeMmkv, value instanceof Long ? (Long) value : 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, value instanceof Boolean ? (Boolean) value : false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Float.class)) ? new FloatPref(storeMmkv, value instanceof Float ? (Float) value : 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, String.class)) ? new StringPref(storeMmkv, value instanceof String ? (String) value : null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Set.class)) ? new StringSetPref(storeMmkv, value instanceof Set ? (Set) value : null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, byte[].class)) ? new ByteArrayStore(storeMmkv, value instanceof byte[] ? (byte[]) value : null) :
                                                                new ObjectPref(Integer.class, storeMmkv, value));
        storeMmkv = this.getMmkv();
        name = "sessionId";
        // Resolves to a StringPref with a null default under "sessionId".
        this.com_sessionId = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(String.class, storeMmkv, null));
        storeMmkv = this.getMmkv();
        name = "domain_name";
        // Resolves to a StringPref with a null default under "domain_name".
        this.com_domainName = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(String.class, storeMmkv, null));
        storeMmkv = this.getMmkv();
        // Calls getUuid2, which dereferences the uuid field, so this must stay after the uuid
        // delegate is assigned. The key is fixed now, and a later setUuid does not rename it.
        name = kotlin.jvm.internal.Intrinsics.stringPlus("key_my_qr_code", getUuid2());
        this.com_myQrCode = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(String.class, storeMmkv, null));
        storeMmkv = this.getMmkv();
        // The per-user key uses the uuid as stored at construction time, the same as the QR code
        // key.
        name = kotlin.jvm.internal.Intrinsics.stringPlus("key_youths_pic", getUuid2());
        // A String default, so StringPref receives "" instead of null; an unset picture reads as
        // "".
        value = "";
        // The String branch wins and the instanceof String test passes, giving
        // StringPref(storeMmkv, "").
        this.com_youthsPic = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, value instanceof Integer ? (Integer) value : 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, value instanceof Long ? (Long) value : 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, value instanceof Boolean ? (Boolean) value : false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, value instanceof Float ? (Float) value : 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, value instanceof String ? (String) value : null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, value instanceof Set ? (Set) value : null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, value instanceof byte[] ? (byte[]) value : null) :
                                                                new ObjectPref(String.class, storeMmkv, value));
        storeMmkv = this.getMmkv();
        // The nickname key likewise appends the construction-time uuid.
        name = kotlin.jvm.internal.Intrinsics.stringPlus("key_youths_nick", getUuid2());
        value = "";
        // Resolves to StringPref(storeMmkv, "") because value was just reset to "".
        this.com_youthsNick = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Integer.class)) ? new IntPref(storeMmkv, value instanceof Integer ? (Integer) value : 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Long.class)) ? new LongMmkvPreference(storeMmkv, value instanceof Long ? (Long) value : 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, value instanceof Boolean ? (Boolean) value : false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Float.class)) ? new FloatPref(storeMmkv, value instanceof Float ? (Float) value : 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, String.class)) ? new StringPref(storeMmkv, value instanceof String ? (String) value : null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(String.class, Set.class)) ? new StringSetPref(storeMmkv, value instanceof Set ? (Set) value : null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(String.class, byte[].class)) ? new ByteArrayStore(storeMmkv, value instanceof byte[] ? (byte[]) value : null) :
                                                                new ObjectPref(String.class, storeMmkv, value));
        storeMmkv = this.getMmkv();
        name = "key_user_sweet";
        // Boolean default for the two settings flags; the bitter delegate below reuses it.
        value = false;
        // The Boolean branch passes a literal false, so the default is false whatever value holds.
        this.com_setting_sweet = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Integer.class)) ? new IntPref(storeMmkv, value instanceof Integer ? (Integer) value : 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Long.class)) ? new LongMmkvPreference(storeMmkv, value instanceof Long ? (Long) value : 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Float.class)) ? new FloatPref(storeMmkv, value instanceof Float ? (Float) value : 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, String.class)) ? new StringPref(storeMmkv, value instanceof String ? (String) value : null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Set.class)) ? new StringSetPref(storeMmkv, value instanceof Set ? (Set) value : null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, byte[].class)) ? new ByteArrayStore(storeMmkv, value instanceof byte[] ? (byte[]) value : null) :
                                                                new ObjectPref(Boolean.class, storeMmkv, value));
        storeMmkv = this.getMmkv();
        name = "key_user_bitter";
        // value still holds false from the sweet setup; in the chosen branch the literal false is
        // used in either case.
        this.com_setting_bitter = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Integer.class)) ? new IntPref(storeMmkv, value instanceof Integer ? (Integer) value : 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Long.class)) ? new LongMmkvPreference(storeMmkv, value instanceof Long ? (Long) value : 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Float.class)) ? new FloatPref(storeMmkv, value instanceof Float ? (Float) value : 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, String.class)) ? new StringPref(storeMmkv, value instanceof String ? (String) value : null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Set.class)) ? new StringSetPref(storeMmkv, value instanceof Set ? (Set) value : null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, byte[].class)) ? new ByteArrayStore(storeMmkv, value instanceof byte[] ? (byte[]) value : null) :
                                                                new ObjectPref(Boolean.class, storeMmkv, value));
        // 未读好友请求数只校验存取器，不保存委托
        kotlin.jvm.internal.Intrinsics.stringPlus("key_unread_friend_request_count_", getUuid2());
        storeMmkv = this.getMmkv();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(Integer.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(Integer.class, storeMmkv, null),
                "getterAndSetter");
        storeMmkv = this.getMmkv();
        // A flag stored per user file, written by setGuestLogout.
        name = "key_user_is_guest_logout";
        // Settles on MmkvBooleanValue(storeMmkv, false).
        this.com_is_guest_logout = new MmkvPropertyDelegate<>(name,
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Integer.class)) ? new IntPref(storeMmkv, 0) :
                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Long.class)) ? new LongMmkvPreference(storeMmkv, 0L) :
                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Boolean.class)) ? new MmkvBooleanValue(storeMmkv, false) :
                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Float.class)) ? new FloatPref(storeMmkv, 0.0F) :
                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, String.class)) ? new StringPref(storeMmkv, null) :
                                                (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, Set.class)) ? new StringSetPref(storeMmkv, null) :
                                                        (kotlin.jvm.internal.Intrinsics.areEqual(Boolean.class, byte[].class)) ? new ByteArrayStore(storeMmkv, null) :
                                                                new ObjectPref(Boolean.class, storeMmkv, null));
    }

    /**
     * Returns the same "meta" name that DefaultImpls would give, so key("x") yields "meta_x".
     */
    @Override
    public String getName() {
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    /**
     * Every delegate was built on this instance, so it decides where all delegated properties
     * live.
     */
    @Override
    public MMKV getMmkv() {
        return mmkv;
    }

    /**
     * Prefixes with getName, for example "token" becomes "meta_token". The literal keys such as
     * "login_token" used in this class do not pass through it.
     */
    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }

    /**
     * Suffix that keeps per-user keys apart: the signed-in user's uuid, or "" before any login.
     */
    public final String getResId() {
        // Maps a null uuid to "", so callers never receive null; a stored "u1" is returned as
        // "u1".
        String uuid = getUuid2();
        return uuid == null ? "" : uuid;
    }

    /**
     * Same value as getUuid2, which may be null, unlike getResId.
     */
    public final String getUuid() {
        return getUuid2();
    }

    /**
     * Updates only the uuid entry. Keys already built from the old uuid for the QR code, picture
     * and nickname stay as they were.
     */
    public final void setUuid(String uuid) {
        this.uuid.setValue(this, $$delegatedProperties[0], uuid);
    }

    /**
     * Returns "" rather than null when no uuid is stored.
     */
    public final String userId() {
        return getResId();
    }

    /**
     * Applies the meta-file fallback, the same as getLoginToken.
     */
    public final String getToken() {
        return getLoginToken();
    }

    /**
     * Writes only the primary file.
     */
    public final void setToken(String token) {
        setLoginToken(token);
    }

    /**
     * The token older versions kept in the app-wide store; getLoginToken falls back to it.
     */
    public final String getAccountToken() {
        // Reads the meta file directly with no fallback, so it may differ from getToken.
        return this.metaMmkv.getString("login_token", null);
    }

    public final void setAccountToken(String token) {
        // Takes effect in getToken only while the primary file's token is null or blank.
        this.metaMmkv.putString("login_token", token);
    }

    /**
     * The signed-in user as JSON (a MetaUserInfo).
     */
    public final String getUserInfoJson() {
        // Returns whatever JSON string was last stored, or the null default.
        return getUserInfo2();
    }

    public final void setUserInfoJson(String json) {
        // Writes through property reference index 1, matching the userInfo delegate.
        this.userInfo.setValue(this, $$delegatedProperties[1], json);
    }

    /**
     * Same value as getUserInfoJson.
     */
    public final String getAccountInfo() {
        return getUserInfoJson();
    }

    /**
     * Stores through setUserInfoJson under the same delegate.
     */
    public final void setAccountInfo(String json) {
        setUserInfoJson(json);
    }

    public final String getSessionId() {
        // Cast to String, since the delegate is a StringPref; it may be null when never set.
        return (String) this.com_sessionId.getValue(this, $$delegatedProperties[3]);
    }

    /**
     * Returns -1 when nothing has been stored.
     */
    public final int getNewUser() {
        return getNewUser2();
    }

    public final String getLoginAccount() {
        // Null when the key is absent from the primary file.
        return this.mmkv.getString("login_account", null);
    }

    public final void setLoginAccount(String account) {
        this.mmkv.putString("login_account", account);
    }

    public final String getLoginPhone() {
        // Null when no phone has been stored.
        return this.mmkv.getString("login_phone", null);
    }

    public final void setLoginPhone(String phone) {
        this.mmkv.putString("login_phone", phone);
    }

    public final boolean getLoginGuideShown() {
        // False until setLoginGuideShown(true) is called.
        return this.mmkv.getBoolean("login_guide_shown", false);
    }

    public final void setLoginGuideShown(boolean shown) {
        // Written directly to the primary file under a fixed key, not through a delegate.
        this.mmkv.putBoolean("login_guide_shown", shown);
    }

    public final boolean getAccountGuideShown() {
        // False until setAccountGuideShown(true) is called.
        return this.mmkv.getBoolean("account_guide_shown", false);
    }

    public final void setAccountGuideShown(boolean shown) {
        // Stored in the primary file under "account_guide_shown".
        this.mmkv.putBoolean("account_guide_shown", shown);
    }

    public final boolean getGuestLoginFirst() {
        // Defaults to false when the key was never written.
        return this.mmkv.getBoolean("guest_login_first", false);
    }

    public final void setGuestLoginFirst(boolean first) {
        // Stored in the primary file under "guest_login_first".
        this.mmkv.putBoolean("guest_login_first", first);
    }

    public final void setGuestLogout(boolean guestLogout) {
        // Index 11 is the isGuestLogout reference, which matches this delegate.
        this.com_is_guest_logout.setValue(this, $$delegatedProperties[11], Boolean.valueOf(guestLogout));
    }

    public final String getYouthsPic() {
        // Returns "" rather than null when no picture was stored for the construction-time uuid.
        return (String) this.com_youthsPic.getValue(this, $$delegatedProperties[6]);
    }

    public final String getYouthsNick() {
        // Returns "" when nothing was stored under the per-user nickname key.
        return (String) this.com_youthsNick.getValue(this, $$delegatedProperties[7]);
    }

    public final boolean getSweet() {
        // Unboxes a Boolean; with nothing stored, the result is the false default.
        return ((Boolean) this.com_setting_sweet.getValue(this, $$delegatedProperties[8])).booleanValue();
    }

    public final void setSweet(boolean sweet) {
        // Index 8 is the sweet reference, shared with getSweet.
        this.com_setting_sweet.setValue(this, $$delegatedProperties[8], Boolean.valueOf(sweet));
    }

    public final boolean getBitter() {
        // Returns false when the flag was never written.
        return ((Boolean) this.com_setting_bitter.getValue(this, $$delegatedProperties[9])).booleanValue();
    }

    public final void setBitter(boolean bitter) {
        // Index 9 is the bitter reference, shared with getBitter.
        this.com_setting_bitter.setValue(this, $$delegatedProperties[9], Boolean.valueOf(bitter));
    }
}
