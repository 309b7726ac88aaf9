/*
 * Receives an OAuth attempt's outcome: a response, a failure message, or cancellation.
 */
package app.login;

import com.meta.box.data.model.auth.OauthResponse;

public interface OauthCallback {

    void onComplete(OauthResponse oauthResponse);

    void onFailed(String errorMessage);

    void onCancel();

}
