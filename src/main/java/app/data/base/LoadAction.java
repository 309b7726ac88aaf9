package app.data.base;

/**
 * PageState defaults its status to Refresh, not to this first constant.
 */
public enum LoadAction {
    LoadMore,
    Fail,
    End,
    Refresh,
    Update,
    Loading
}
