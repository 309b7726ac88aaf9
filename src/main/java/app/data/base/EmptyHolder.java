/*
 * Declares an empty final class with no fields or methods.
 */
package app.data.base;

public final class EmptyHolder {
}
