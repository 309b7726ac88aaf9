/*
 * Handles the result of a real-name authentication made from RealNameDialog. It first logs the
 * code, the message, the age and the current process name. It then reports a result event with the
 * dialog's reason, source, privilege id and package name. A non-null code of 200 counts as
 * success: the age is broadcast, a toast is chosen using the skin view and the award package list,
 * the dialog is dismissed, and the optional success callback runs. Any other result only shows the
 * server message, or a generic failure toast when there is no message.
 */
package app.realname.dialog;

import android.view.View;

import app.analytics2.EventNames;
import app.lock.control.LockController;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.zalvovan.ant.R;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.event.RealNameUpdateEvent;
import com.meta.box.data.model.realname.RealNameAutoInfo;
import com.meta.box.data.model.realname.RealNameDisplayBean;
import com.meta.box.databinding.DialogRealNameGameBinding;
import com.meta.box.ui.realname.RealNameViewModelV3;

import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealNameAuthResultHandler extends Lambda implements Function1 {

    public final RealNameDialog dialog;

    public RealNameAuthResultHandler(RealNameDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    public Object invoke(Object obj) {
        DataResult dataResult = (DataResult) obj;
        Intrinsics.checkNotNullParameter(dataResult, "it");
        timber.log.Timber.Tree logTree = timber.log.Timber.tag("real-name");
        StringBuilder builder = new StringBuilder("realName result: ").append(dataResult.getCode()).append(", ")
                .append(dataResult.getMessage()).append(", ");
        RealNameAutoInfo realNameInfo = (RealNameAutoInfo) dataResult.getData();
        builder.append(realNameInfo == null ? null : realNameInfo.getAge()).append(", process: ");
        // The process name is read from /proc/self/cmdline and logged with the result.
        FileInputStream fileInputStream = null;
        String process = null;
        try {
            fileInputStream = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            while (true) {
                // Reads one byte at a time. Both -1 at end of file and 0, the separator after the
                // first argument, stop the loop, so only the process name is kept.
                int read = fileInputStream.read();
                // At most 256 bytes are kept, so a longer name is cut off at that length.
                if (read <= 0 || len >= 256) {
                    break;
                }
                buffer[len] = (byte) read;
                len++;
            }
            if (len > 0) {
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                process = new String(buffer, 0, len, charset);
            }
        } catch (Throwable e) {
            // A read failure is logged and leaves process null, which is then logged as the text
            // null.
            timber.log.Timber.e(e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    // A failure while closing the stream is wrapped and discarded, so it never
                    // reaches the caller.
                    kotlin.ResultKt.createFailure(closeError);
                }
            }
        }
        logTree.d(builder.append(process).toString());
        EventDescriptor eventRealNameResult = EventNames.eventRealNameResult;
        Integer resultCode = dataResult.getCode();
        // A missing code is reported to analytics as 200.
        Pair codePair = new Pair<>("code", resultCode == null ? 200 : resultCode.intValue());
        Pair reasonPair = new Pair<>("reason", this.dialog.bean.getReason());
        Pair sourcePair = new Pair<>("source", this.dialog.source);
        Pair typePair = new Pair<>("type", 0);
        // Dereferences the bean's skin VIP, so the bean must carry one.
        Pair privilegePair = new Pair<>("privilege", this.dialog.bean.getSkinVip().getId());
        Pair packagePair = new Pair<>("packagename", this.dialog.getPackageName());
        Pair[] pairArr = {codePair, reasonPair, sourcePair, typePair, privilegePair, packagePair};
        Intrinsics.checkNotNullParameter(eventRealNameResult, "event");
        Intrinsics.checkNotNullParameter(pairArr, "pairs");
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(eventRealNameResult);
        for (Pair pair : pairArr) {
            eventWrapper.putParam((String) pair.getFirst(), pair.getSecond());
        }
        eventWrapper.send();
        Integer code = dataResult.getCode();
        // Success requires a code that is non-null and equal to 200.
        if (code != null && code.intValue() == 200) {
            HermesEventBus instance = HermesEventBus.getDefault();
            RealNameAutoInfo realNameAutoInfo = (RealNameAutoInfo) dataResult.getData();
            // A missing info object or a missing age is broadcast as -1.
            int age = -1;
            if (realNameAutoInfo != null) {
                Integer infoAge = realNameAutoInfo.getAge();
                if (infoAge != null) {
                    age = infoAge;
                }
            }
            instance.post(new RealNameUpdateEvent(age));
            DialogRealNameGameBinding dialogRealNameGameBinding = this.dialog.binding;
            if (dialogRealNameGameBinding == null) {
                // binding is assigned elsewhere in the dialog. Reaching this line before that
                // assignment throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View ivSkin = dialogRealNameGameBinding.ivSkin;
            Intrinsics.checkNotNullExpressionValue(ivSkin, "binding.ivSkin");
            boolean skinVisible = ivSkin.getVisibility() == View.VISIBLE;
            // When the skin view is hidden, only the plain already-authenticated text is shown.
            if (!skinVisible) {
                this.dialog.showToast(this.dialog.getString2(R.string.real_name_already_auth));
            } else {
                RealNameDisplayBean realNameDisplayBean = this.dialog.bean;
                Objects.requireNonNull(RealNameViewModelV3.Companion);
                // The award package list comes from the online compliance config or the
                // single-game compliance config, depending on RealNameViewModelV3.isOnLine.
                String awardsPkgList = RealNameViewModelV3.isOnLine ? LockController.getLockParam("online_game_compliance_configure", "awardsPkgList") : LockController.getLockParam("single_game_compliance_configure", "awardsPkgList");
                // If the list contains a comma, it is split and each entry is compared without
                // trimming. For a,b the package b matches, but for a, b the entry is ' b' and does
                // not match. Without a comma, the whole value must equal the package name.
                boolean isHaveGamePkg = StringsKt.contains(awardsPkgList, ",", false) ? StringsKt.split(awardsPkgList, new String[]{","}, false, 0).contains(this.dialog.getPackageName()) : awardsPkgList.equals(this.dialog.getPackageName());
                // A package found in the list gets the plain text, and any other package gets the
                // award text.
                if (isHaveGamePkg) {
                    this.dialog.showToast(this.dialog.getString2(R.string.real_name_already_auth));
                } else {
                    this.dialog.showToast(this.dialog.getString2(R.string.real_name_already_auth_award));
                }
            }
            // The dialog is dismissed before the success callback runs. The callback is optional
            // and skipped when null.
            this.dialog.dismiss();
            Function0 onAuthSuc = LoadConfigHelper.onAuthSuc;
            if (onAuthSuc != null) {
                onAuthSuc.invoke();
            }
            return Unit.INSTANCE;
        }
        String message = dataResult.getMessage();
        // Without a server message, a generic failure string is shown instead.
        if (message == null) {
            this.dialog.showToast(this.dialog.getString2(R.string.real_name_auth_failed));
            return Unit.INSTANCE;
        }
        this.dialog.showToast(message);
        return Unit.INSTANCE;
    }
}
