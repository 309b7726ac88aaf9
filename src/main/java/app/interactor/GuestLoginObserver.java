package app.interactor;

import androidx.lifecycle.Observer;

import app.support.core.ext.CoroutineUtils;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.GlobalScope;

public final class GuestLoginObserver implements Observer {
    public final AccountInteractor loginHost;
    public final Function2 loginCallback;


    @Override
    public final void onChanged(Object obj) {
        AccountInteractor loginHost = this.loginHost;
        Function2 loginCallback = this.loginCallback;
        String str = (String) obj;
        // A value that passes this check starts the login coroutine and detaches the stored token
        // observer. Otherwise guest info is posted as null.
        if (str != null && !y.b0.e.s(str)) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new LoginParamsCoroutine(loginCallback, null), 3, null);
            Observer<String> observer = loginHost.loginTokenObserver;
            if (observer != null) {
                loginHost.deviceInteractor.smidLiveData.removeObserver(observer);
            }
            // Cleared after removal so a later call does not remove it again.
            loginHost.loginTokenObserver = null;
        } else {
            loginHost.mutableGuestInfo.postValue(null);
        }
        f0.a.a.d.a("post_guest_login smid : %s", new Object[]{str});
    }


    public GuestLoginObserver(AccountInteractor loginHost, Function2 loginCallback) {
        super();
        this.loginHost = loginHost;
        this.loginCallback = loginCallback;
    }
}
