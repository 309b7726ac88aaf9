/*
 * Has no fields and no behavior of its own, and is built with a no-argument constructor.
 */
package app.model;

public class EmptyHolder {

    public EmptyHolder() {
    }
}
