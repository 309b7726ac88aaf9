/*
 * Nine load actions; PageState falls back to Refresh by default.
 */
package app.data.base;

public enum LoadAction {
    Start,
    Error,
    Empty,
    LoadMore,
    Fail,
    End,
    Refresh,
    Update,
    Loading
}
