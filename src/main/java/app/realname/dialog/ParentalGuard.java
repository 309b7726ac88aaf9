/*
 * Singleton helpers for parental controls and a related dialog. A key-value store, resolved lazily
 * from the global Koin container, backs canConfigure. canConfigure returns false when parental
 * mode is open or the configure button is locked, and otherwise returns true only when the lock's
 * action parameter is "2". buildHighlightText builds a span-styled string. joinQqGroup opens a QQ
 * group-join page and reports the outcome to analytics.
 */
package app.realname.dialog;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.account.storage.AppKvStore;
import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.lock.control.LockController;

import com.zalvovan.ant.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import me.drakeet.support.toast.ToastCompat;

public final class ParentalGuard {

    public static final ParentalGuard instance = new ParentalGuard();
    /**
     * Resolved on the first getValue, so Koin must already be started when canConfigure first
     * runs; later calls reuse the same store.
     */
    public static final Lazy parentalKv = kotlin.LazyKt.lazy(ParentalKvLookup.instance);

    public static final class ParentalKvLookup extends Lambda implements Function0 {

        public static final ParentalKvLookup instance = new ParentalKvLookup();

        public ParentalKvLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            // getOrNull gives null before Koin has started, and that case becomes an
            // IllegalStateException instead of a null store.
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            return (AppKvStore) koinApplication.get(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        }
    }

    /**
     * flags is a bit mask: bit 8 replaces color with a fixed color resource, and bit 0x10 replaces
     * clickCallback with null. For example, 0x18 applies both, and 0 keeps the given color and
     * callback.
     */
    public static SpannableStringBuilder buildHighlightText(ParentalGuard parentalGuard, String startText, String highLight, String extraText, int color, Function1 clickCallback, int flags) {
        int highlightColor = (flags & 8) != 0 ? R.color.color_0083FA : color;
        Function1 callback = (flags & 0x10) != 0 ? null : clickCallback;

        Intrinsics.checkNotNullParameter(startText, "startText");
        Intrinsics.checkNotNullParameter(highLight, "highLight");

        SpannableStringBuilder spannable = new SpannableStringBuilder(startText);
        spannable.append(highLight);

        // Every span covers only the appended highlight, from the end of startText to the end of
        // the text; startText "ab" with highLight "cde" gives the range 2 to 5.
        spannable.setSpan(new ForegroundColorSpan(highlightColor), startText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#004F96")), startText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CallbackClickableSpan(callback), startText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public final boolean canConfigure() {
        // An open parental mode takes priority and returns false before the lock is consulted.
        if (((AppKvStore) parentalKv.getValue()).parentalModelStore().isParentalModelOpen()) {
            Object[] args = new Object[0];
            timber.log.Timber.d("parentalModelKv: true", args);
            return false;
        }

        // A locked "l_c_btn_configure" entry also returns false before its action parameter is
        // read.
        if (LockController.isLocked("l_c_btn_configure")) {
            Object[] args = new Object[0];
            timber.log.Timber.d("isLock: true", args);
            return false;
        }

        String action = LockController.getLockParam("l_c_btn_configure", "action");
        String message = Intrinsics.stringPlus("action: ", action);
        Object[] args = new Object[0];
        timber.log.Timber.d(message, args);
        // Only an action of exactly "2" allows configuration; null or any other value gives false.
        return Intrinsics.areEqual(action, "2");
    }

    /**
     * Opens QQ's join page of the group whose key is given (the "join_qq_group" toggle), from a new
     * task. A failure to start QQ is reported with its message and asks the user to retry.
     */
    public final void joinQqGroup(String key, Context context) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent joinIntent = new Intent();
        timber.log.Timber.d("JoinQq: start join qq");
        // The key is added as-is to the end of the already percent-encoded inner address, becoming
        // its last query parameter.
        joinIntent.setData(Uri.parse(Intrinsics.stringPlus("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D", key)));
        // NEW_TASK lets the activity be started from a Context that is not an Activity.
        joinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(joinIntent);
            // The success event is sent only after startActivity returns without throwing.
            AnalyticsTracker.newEvent(EventNames.eventJoinQqJumpSuccess).send();
        } catch (Exception e) {
            timber.log.Timber.d(Intrinsics.stringPlus("JoinQq: join qq fail, e: ", e.getMessage()));
            // The reason parameter is the exception message, recorded as the text "null" when the
            // exception has none.
            AnalyticsTracker.newEvent(EventNames.eventJoinQqJumpFailure).putParam("reason", String.valueOf(e.getMessage())).send();
            ToastCompat.makeText(context, "QQ拉起失败，请重试", Toast.LENGTH_SHORT).getBaseToast().show();
        }
    }
}
