package app.data.base;

/**
 * The stateType is fixed at construction; StateType.matches also checks the concrete class.
 */
public abstract class BaseState {
    public final StateType stateType;

    // The marker parameter is unused; subclasses pass null.
    public BaseState(StateType stateType, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.stateType = stateType;
    }
}
