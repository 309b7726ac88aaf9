/*
 * A BaseState tagged SuccessLogin that carries the MetaUserInfo given to its constructor.
 */
package app.data.base;

import com.meta.box.data.model.MetaUserInfo;

public final class LoginSuccessState extends BaseState {
    public final MetaUserInfo userInfo;

    public LoginSuccessState(MetaUserInfo metaUserInfo) {
        super(StateType.SuccessLogin, null);
        this.userInfo = metaUserInfo;
    }
}
