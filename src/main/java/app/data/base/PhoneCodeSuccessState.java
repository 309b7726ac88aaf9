/*
 * A BaseState tagged SuccessPhoneCode that carries no further data.
 */
package app.data.base;

public final class PhoneCodeSuccessState extends BaseState {
    public PhoneCodeSuccessState() {
        super(StateType.SuccessPhoneCode, null);
    }
}
