/*
 * LiveData observer for the smid string that drives guest login. A usable value starts a
 * login-parameters coroutine with the stored callback and detaches the host's login-token observer
 * from the smid LiveData, while a missing value posts null guest info. Every value is logged.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;

public final class GuestLoginObserver implements Observer {
    public final AccountInteractor loginHost;
    public final Function2 loginCallback;


    @Override
    public final void onChanged(Object value) {
        AccountInteractor loginHost = this.loginHost;
        Function2 loginCallback = this.loginCallback;
        String smid = (String) value;
        // Null, empty and whitespace-only strings all count as missing; for example, "  " takes
        // the else branch.
        if (smid != null && !kotlin.text.StringsKt.isBlank(smid)) {
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoginParamsCoroutine(loginCallback, null));
            Observer<String> observer = loginHost.getLoginTokenObserver();
            // The stored observer is detached only if one exists, but the field is cleared either
            // way.
            if (observer != null) {
                loginHost.getDeviceInteractor().smidLiveData.removeObserver(observer);
            }
            loginHost.setLoginTokenObserver(null);
        } else {
            loginHost.getMutableGuestInfo().postValue(null);
        }
        timber.log.Timber.d("post_guest_login smid : %s", new Object[]{smid});
    }


    public GuestLoginObserver(AccountInteractor loginHost, Function2 loginCallback) {
        super();
        this.loginHost = loginHost;
        this.loginCallback = loginCallback;
    }
}
