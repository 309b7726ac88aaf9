/*
 * Runs on each change of the signed-in user: logs whether a token is stored, may start a
 * parental-model query, and drops the cached parental profile once the user is not a guest.
 */
package app.parental2;

import androidx.lifecycle.Observer;

import app.account.storage.AppKvStore;

import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;

import com.meta.box.data.model.MetaUserInfo;
import kotlinx.coroutines.BuildersKt;

public final class ParentalAccountObserver implements Observer {
    public static final ParentalAccountObserver instance = new ParentalAccountObserver();
    @Override
    public final void onChanged(Object obj) {
        String message;
        MetaUserInfo metaUserInfo = (MetaUserInfo)obj;
        String token = ((AppKvStore) ParentalModelManager.userDataStore.getValue()).getResIdStore().getToken();
        // A null or empty token counts as no token.
        boolean hasToken = token != null && token.length() > 0;
        StringBuilder sb = new StringBuilder();
        sb.append("accountChange hasToken:");
        sb.append(hasToken);
        sb.append(" ");
        sb.append(metaUserInfo);
        message = sb.toString();
        message = "Parental-Model " + message;
        Timber.d(message);
        if (hasToken) {
            // The query starts only with a token, finished static setup and the toggle on;
            // GlobalScope ties it to no lifecycle.
            if (ParentalModelManager.initialized && ((Boolean) ParentalModelManager.parentalToggle.getValue()).booleanValue()) {
                BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QueryParentModelRoutine(null));
            }

        }

        // Clearing the profile means showLoginDialog will not offer the dialog to a non-guest
        // user.
        if ((ParentalModelManager.userProfile != null) && !metaUserInfo.isGuest()) {
            ParentalModelManager.userProfile = null;
        }
    }
}
