/*
 * Two swipe directions, DOWN and UP; the empty constructor adds nothing.
 */
package app.gesture;

public enum SwipeDirection {
    DOWN,
    UP;

    SwipeDirection() {
    }
}
