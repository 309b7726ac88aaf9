/*
 * Mutable paging state holding a message, a page number, a LoadAction status and a hasMore flag.
 */
package app.data.base;

public final class PageState {
    public boolean hasMore;
    public String message;
    public int page;
    public LoadAction status;

    /**
     * Mask 15 sets all four bits, giving an empty message, page 0, status Refresh and hasMore
     * false.
     */
    public PageState() {
        this(null, 0, null, false, 15);
    }

    public PageState(String message, int page, LoadAction status, boolean hasMore, int mask) {
        // Each set bit in mask replaces the matching argument with its default value.
        String resolvedMessage = (mask & 1) != 0 ? "" : message;
        // For example, mask 5 (bits 1 and 4) defaults message and status but keeps page and
        // hasMore from the arguments.
        int resolvedPage = (mask & 2) != 0 ? 0 : page;
        LoadAction resolvedStatus = (mask & 4) != 0 ? LoadAction.Refresh : status;
        boolean resolvedHasMore = (mask & 8) != 0 ? false : hasMore;
        this.message = resolvedMessage;
        this.page = resolvedPage;
        this.status = resolvedStatus;
        this.hasMore = resolvedHasMore;
    }

    public final void setStatus(LoadAction status) {
        this.status = status;
    }
}
