/*
 * A BaseState tagged Start that holds no data of its own.
 */
package app.data.base;

public final class StartState extends BaseState {
    public StartState() {
        super(StateType.Start, null);
    }
}
