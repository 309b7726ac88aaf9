/*
 * Dispatches clicks from a RealNameDialog according to kind. Kind 0 logs a scan-ID-card click and
 * opens GamePermissionActivity for the dialog's package. Kind 1 validates the typed name and ID
 * number and launches the verification job. Kind 2 either dismisses the dialog or shows a
 * RealNameExitDialog. Kind 3 opens a RealNameShareDialog, and kind 4 opens a group-join deep link.
 * Every branch sends an analytics event built from an EventNames descriptor plus key/value params
 * through AnalyticsTracker.instance, and returns Unit. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import app.pandora.AnalyticsTracker;
import app.analytics2.EventNames;
import kotlinx.coroutines.BuildersKt;
import app.interactor.RealNameConfigHolder;
import app.interactor.RealNameStartJob;
import app.lock.control.LockController;
import timber.log.Timber;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.realname.dialog.ParentalGuard;
import app.realname.dialog.RealNameAuthResultHandler;
import app.realname.dialog.RealNameDialog;
import app.realname.dialog.RealNameExitDialog;
import app.realname.dialog.RealNameGuard;
import app.realname.dialog.RealNameShareDialog;

import com.zalvovan.ant.R;
import com.meta.box.databinding.DialogRealNameGameBinding;
import com.meta.box.function.pandora.PandoraToggle;
import com.meta.box.ui.permission.GamePermissionActivity;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.GlobalScope;
import me.drakeet.support.toast.ToastCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickHandler extends Lambda implements Function1 {
    public final int kind;
    /**
     * The RealNameDialog that every branch reads, cast on each use.
     */
    public final Object owner;

    public DialogClickHandler(int _kind, Object _owner) {
        super(1);
        kind = _kind;
        owner = _owner;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cases appear in the order 1, 3, 2, 0, 4. This order has no effect, because each case
        // returns or throws before the next one.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                String realName;
                // idNumber stays null when the field has no text. realName is assigned in both
                // branches below.
                String idNumber = null;
                DialogRealNameGameBinding dialogRealNameGameBinding = ((RealNameDialog) owner).binding;
                if (dialogRealNameGameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable nameText = dialogRealNameGameBinding.etIdentifyRealName.getText();
                String nameInput;
                // Trimming means input made only of spaces becomes empty, and the empty check
                // below rejects it.
                if (nameText != null && (nameInput = nameText.toString()) != null) {
                    realName = StringsKt.trim(nameInput).toString();
                } else {
                    realName = null;
                }
                DialogRealNameGameBinding dialogRealNameGameBinding3 = ((RealNameDialog) owner).binding;
                if (dialogRealNameGameBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable numberText = dialogRealNameGameBinding3.etIdentifyNumber.getText();
                if (numberText != null) {
                    String numberInput = numberText.toString();
                    if (numberInput != null) {
                        idNumber = StringsKt.trim(numberInput).toString();
                    }
                }
                // The checks run in this order: either field empty, name shorter than 2, name
                // longer than 15, then ID length. For example, a one-character name with an empty
                // ID shows the no-input message, because the empty check comes first.
                if (realName == null || realName.length() == 0 || idNumber == null || idNumber.length() == 0) {
                    ((RealNameDialog) owner).showToast(((RealNameDialog) owner).getString2(R.string.real_name_error_name_no_input));
                } else if (realName.length() < 2) {
                    ((RealNameDialog) owner).showToast(((RealNameDialog) owner).getString2(R.string.real_name_error_name_too_short));
                    return Unit.INSTANCE;
                } else if (realName.length() > 15) {
                    ((RealNameDialog) owner).showToast(((RealNameDialog) owner).getString2(R.string.real_name_error_name_too_short));
                    return Unit.INSTANCE;
                } else if (idNumber.length() == 15 || idNumber.length() == 18) {
                    // isBindIdCard picks the identify-click event. Otherwise the modify-save event
                    // is sent with the same params.
                    EventDescriptor eventDescriptor = ((RealNameDialog) owner).isBindIdCard() ? EventNames.instance.getEventIdentificationPageIdentifyClick() : EventNames.instance.getEventUserTabIdentificationModifySaveClick();
                    Pair[] pairArr = new Pair[3];
                    Pair pair = new Pair("source", Integer.valueOf(((RealNameDialog) owner).source));
                    pairArr[0] = pair;
                    Pair pair2 = new Pair("packagename", ((RealNameDialog) owner).getPackageName());
                    pairArr[1] = pair2;
                    Pair typePair = new Pair("type", Integer.valueOf(0));
                    pairArr[2] = typePair;
                    // The params are source (the dialog's source), packagename (its package), and
                    // type, which is always 0.
                    Map params = MapsKt.mapOf(pairArr);
                    Intrinsics.checkNotNullParameter(eventDescriptor, "event");
                    EventWrapper eventWrapper = AnalyticsTracker.instance.createEvent(eventDescriptor);
                    eventWrapper.putParams(params);
                    eventWrapper.send();
                    // The RealNameConfigHolder is taken from accountRepo's value and passed to the
                    // job. requireNonNull makes a null holder fail here, before anything is
                    // launched.
                    RealNameConfigHolder realNameConfigHolder = ((RealNameDialog) owner).accountRepo.getValue();
                    String packageName = ((RealNameDialog) owner).getPackageName();
                    String gameId = ((RealNameDialog) owner).bean.getSkinVip().getGameId();
                    RealNameAuthResultHandler realNameAuthResultHandler = new RealNameAuthResultHandler((RealNameDialog) owner);
                    Objects.requireNonNull(realNameConfigHolder);
                    Intrinsics.checkNotNullParameter(packageName, "extraStringPkgName");
                    Intrinsics.checkNotNullParameter(gameId, "gameId");
                    Intrinsics.checkNotNullParameter(realNameAuthResultHandler, "callBack");
                    // Launches RealNameStartJob on GlobalScope with the trimmed name and ID, the
                    // package name and the skin VIP game id. Because of GlobalScope, the job is
                    // not tied to the dialog's lifecycle. The RealNameAuthResultHandler bound to
                    // this dialog is passed as its callback.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RealNameStartJob(realName, idNumber, realNameAuthResultHandler, realNameConfigHolder, packageName, gameId, null));
                } else {
                    ((RealNameDialog) owner).showToast("身份证号码长度应该为15位或18位");
                }
                // Every validation outcome returns Unit. For rejected input, the toast is the only
                // feedback.
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                // helpSource is edit when binding an ID card. Otherwise it is the skin VIP source,
                // or game when that source is null. The same value is the event's source and the
                // share dialog's argument.
                String helpSource;
                if (((RealNameDialog) owner).isBindIdCard()) {
                    helpSource = "edit";
                } else {
                    helpSource = ((RealNameDialog) owner).bean.getSkinVip().getSource();
                    if (helpSource == null) {
                        helpSource = "game";
                    }
                }
                EventDescriptor eventDescriptor3 = EventNames.instance.getEventRealNameParentsHelpButtonClick();
                Pair[] pairs2 = new Pair[2];
                Pair pair3 = new Pair("source", helpSource);
                pairs2[0] = pair3;
                Pair pair4 = new Pair("pkgname", ((RealNameDialog) owner).getPackageName());
                pairs2[1] = pair4;
                Intrinsics.checkNotNullParameter(eventDescriptor3, "event");
                Intrinsics.checkNotNullParameter(pairs2, "pairs");
                EventWrapper eventWrapper2 = AnalyticsTracker.instance.createEvent(eventDescriptor3);
                // Puts each of the two pairs into the event by key before sending.
                for (int index = 0; index < 2; index++) {
                    Pair entry = pairs2[index];
                    eventWrapper2.put((String) entry.getFirst(), entry.getSecond());
                }
                eventWrapper2.send();
                new RealNameShareDialog(helpSource).show();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                // closeSource starts as the dialog's source and becomes 99 only when the parental
                // configure check allows a direct close.
                int closeSource = ((RealNameDialog) owner).source;
                boolean closeDirectly;
                // Bean sources 7 and 8 always close directly and keep the dialog's source in the
                // event. Any other source closes directly only when all of these hold: the source
                // is 1, parental mode is off, lock key l_c_btn_configure is unlocked, and that
                // key's action param equals 1. For example, source 1 with action 0 opens the exit
                // dialog.
                if (((RealNameDialog) owner).bean.getSource() != 7 && ((RealNameDialog) owner).bean.getSource() != 8) {
                    boolean configurable;
                    if (((RealNameDialog) owner).bean.getSource() == 1) {
                        // An enabled parental mode blocks the direct close before the lock state
                        // is even read.
                        if (ParentalGuard.kvStore.getValue().parentalModelKv().isEnabled()) {
                            Timber.d("parentalModelKv: true");
                            configurable = false;
                        } else if (!LockController.isLocked("l_c_btn_configure")) {
                            String action = LockController.getParam("l_c_btn_configure", "action");
                            Timber.d(Intrinsics.stringPlus("action: ", action), new Object[0]);
                            configurable = Intrinsics.areEqual(action, "1");
                        } else {
                            Timber.d("isLock: true");
                            configurable = false;
                        }
                    } else {
                        configurable = false;
                    }
                    closeDirectly = configurable;
                    closeSource = closeDirectly ? 99 : ((RealNameDialog) owner).source;
                } else {
                    closeDirectly = true;
                }
                EventDescriptor eventDescriptor2 = EventNames.instance.getEventIdentificationPageCloseClick();
                Pair[] pairs3 = new Pair[3];
                Pair pair5 = new Pair("source", Integer.valueOf(closeSource));
                pairs3[0] = pair5;
                Pair pair6 = new Pair("packagename", ((RealNameDialog) owner).getPackageName());
                pairs3[1] = pair6;
                Pair pair7 = new Pair("type", Integer.valueOf(0));
                pairs3[2] = pair7;
                Map closeParams = MapsKt.mapOf(pairs3);
                Intrinsics.checkNotNullParameter(eventDescriptor2, "event");
                EventWrapper eventWrapper3 = AnalyticsTracker.instance.createEvent(eventDescriptor2);
                eventWrapper3.putParams(closeParams);
                eventWrapper3.send();
                // When the dialog does not close directly, a RealNameExitDialog is shown for the
                // same bean and this dialog is left open.
                if (closeDirectly) {
                    ((RealNameDialog) owner).dismiss();
                } else {
                    new RealNameExitDialog(((RealNameDialog) owner).bean).show();
                }
                return Unit.INSTANCE;
            case 0:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                EventDescriptor eventDescriptor4 = EventNames.instance.getEventIdentificationPageScanIdCardClick();
                Pair[] pairs4 = new Pair[1];
                // The scan event carries a single param, type, which is 0.
                Pair pair8 = new Pair("type", 0);
                pairs4[0] = pair8;
                Intrinsics.checkNotNullParameter(eventDescriptor4, "event");
                Intrinsics.checkNotNullParameter(pairs4, "pairs");
                EventWrapper eventWrapper4 = AnalyticsTracker.instance.createEvent(eventDescriptor4);
                for (int index = 0; index < 1; index++) {
                    Pair entry = pairs4[index];
                    eventWrapper4.put((String) entry.getFirst(), entry.getSecond());
                }
                eventWrapper4.send();
                GamePermissionActivity.Companion companion = GamePermissionActivity.Companion;
                String packageName2 = ((RealNameDialog) owner).getPackageName();
                Objects.requireNonNull(companion);
                Intrinsics.checkNotNullParameter(packageName2, "packageName");
                Application application = RealNameGuard.application;
                Intent intent = new Intent(application, GamePermissionActivity.class);
                Timber.d("TEST permission");
                intent.putExtra("key_package_name", packageName2);
                // NEW_TASK is required to start an activity from the Application context.
                // EXCLUDE_FROM_RECENTS keeps the started task out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                Application application2 = RealNameGuard.application;
                if (application2 != null) {
                    application2.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                EventDescriptor eventDescriptor5 = EventNames.instance.getEventJoinQqClick();
                Intrinsics.checkNotNullParameter(eventDescriptor5, "event");
                AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
                EventWrapper eventWrapper5 = analyticsTracker.createEvent(eventDescriptor5);
                eventWrapper5.send();
                ParentalGuard parentalGuard = ParentalGuard.instance;
                // The group key comes from PandoraToggle and is appended to a fixed deep-link
                // prefix to form the intent's data URI.
                String object = PandoraToggle.INSTANCE.getJoinQqGroup();
                Context host = ((RealNameDialog) owner).getContext();
                Intrinsics.checkNotNullParameter(object, "key");
                Intrinsics.checkNotNullParameter(host, "context");
                Intent joinIntent = new Intent();
                Timber.d("JoinQq: start join qq");
                joinIntent.setData(Uri.parse(Intrinsics.stringPlus("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D", object)));
                // NEW_TASK allows the start from a context that is not an Activity.
                joinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A successful start sends a jump-success event. Any exception, such as
                // ActivityNotFoundException when no app handles the URI, sends a failure event
                // with the message as reason and shows a retry toast.
                try {
                    host.startActivity(joinIntent);
                    EventDescriptor eventDescriptor6 = EventNames.instance.getEventJoinQqJumpSuccess();
                    Intrinsics.checkNotNullParameter(eventDescriptor6, "event");
                    EventWrapper eventWrapper6 = analyticsTracker.createEvent(eventDescriptor6);
                    eventWrapper6.send();
                } catch (Exception e) {
                    Timber.d(Intrinsics.stringPlus("JoinQq: join qq fail, e: ", e.getMessage()), new Object[0]);
                    EventDescriptor failureEvent = EventNames.instance.getEventJoinQqJumpFailure();
                    Pair[] pairs5 = new Pair[1];
                    // String.valueOf turns a null message into the text null, so the reason param
                    // is never null.
                    Pair pair9 = new Pair("reason", String.valueOf(e.getMessage()));
                    pairs5[0] = pair9;
                    Intrinsics.checkNotNullParameter(failureEvent, "event");
                    Intrinsics.checkNotNullParameter(pairs5, "pairs");
                    EventWrapper eventWrapper7 = AnalyticsTracker.instance.createEvent(failureEvent);
                    for (int index = 0; index < 1; index++) {
                        Pair entry = pairs5[index];
                        eventWrapper7.put((String) entry.getFirst(), entry.getSecond());
                    }
                    eventWrapper7.send();
                    Intrinsics.checkNotNullParameter(host, "context");
                    ToastCompat.makeText(host, "QQ拉起失败，请重试", Toast.LENGTH_SHORT).getBaseToast().show();
                }
                return Unit.INSTANCE;
        }
        throw null;
    }
}
