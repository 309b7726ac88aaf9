/*
 * A BaseState tagged Failed that also carries a message string.
 */
package app.data.base;

public final class FailState extends BaseState {
    public final String message;

    public FailState(String message) {
        super(StateType.Failed, null);
        this.message = message;
    }
}
