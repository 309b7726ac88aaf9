package app.mgs.listener;

import com.meta.biz.mgs.data.model.MgsGameShareResult;

/**
 * Receives the outcome of a scanned share link: a room share result, or the uuid of a user home page.
 */
public interface GameShareListener {
    void onShareResult(MgsGameShareResult result);
    void onUserHomePage(String uuid);
}
