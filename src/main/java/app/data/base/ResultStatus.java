/*
 * Three outcomes a list load reports through ListData's status.
 */
package app.data.base;

public enum ResultStatus {
    SUCCEED,
    FAILED,
    EMPTY
}
