package app.interactor;

import com.meta.box.data.base.DataResult;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects token refresh results and stores a non-empty token string as the account token.
 */
public final class TokenRefreshCollector implements FlowCollector {

    public final AccountInteractor sessionHolder;

    public TokenRefreshCollector(AccountInteractor sessionHolder) {
        this.sessionHolder = sessionHolder;
    }

    @Override
    public Object emit(Object result, Continuation continuation) {
        // The result must be a DataResult whose data is a String; a null or empty token leaves the
        // stored token unchanged and logs nothing.
        String token = (String) ((DataResult) result).getData();
        if (token != null && token.length() != 0) {
            sessionHolder.metaKv.account().setToken(token);
            timber.log.Timber.d("refresh token succeed");
        }

        return Unit.INSTANCE;
    }
}
