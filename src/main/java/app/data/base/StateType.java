/*
 * Tags each BaseState kind and pairs that tag with the concrete state class built for it.
 */
package app.data.base;

import java.util.Objects;

public enum StateType {
    Start(StartState.class),
    Failed(FailState.class),
    SuccessPhoneCode(PhoneCodeSuccessState.class),
    SuccessLogin(LoginSuccessState.class),
    SuccessLogout(LogoutSuccessState.class);
    
    public final Class<? extends BaseState> stateClass;

    private StateType(Class<? extends BaseState> stateClass) {
        this.stateClass = stateClass;
    }

    /**
     * True only when the state's tag is this constant and its runtime class is exactly stateClass;
     * a null argument throws NullPointerException.
     */
    public final boolean matches(BaseState baseState) {
        return baseState.stateType == this && Objects.equals(baseState.getClass(), this.stateClass);
    }
}
