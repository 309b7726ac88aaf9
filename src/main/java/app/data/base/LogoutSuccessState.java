/*
 * A BaseState tagged SuccessLogout that carries the MetaUserInfo given to its constructor.
 */
package app.data.base;

import com.meta.box.data.model.MetaUserInfo;

public final class LogoutSuccessState extends BaseState {
    public final MetaUserInfo userInfo;

    public LogoutSuccessState(MetaUserInfo metaUserInfo) {
        super(StateType.SuccessLogout, null);
        this.userInfo = metaUserInfo;
    }
}
