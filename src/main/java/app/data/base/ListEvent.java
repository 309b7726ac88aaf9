/*
 * Names the start, complete, end, empty and error stages for refresh and load-more; getAllEvents
 * builds a fresh ten-element array in declaration order.
 */
package app.data.base;

public enum ListEvent {
    RefreshStart,
    RefreshComplete,
    RefreshToEnd,
    RefreshEmptyResult,
    RefreshError,
    LoadMoreStart,
    LoadMoreComplete,
    LoadMoreEmptyResult,
    LoadMoreToEnd,
    LoadMoreError;

    public static final ListEvent[] getAllEvents() {
        return new ListEvent[]{RefreshStart, RefreshComplete, RefreshToEnd, RefreshEmptyResult, RefreshError, LoadMoreStart, LoadMoreComplete, LoadMoreEmptyResult, LoadMoreToEnd, LoadMoreError};
    }
}
