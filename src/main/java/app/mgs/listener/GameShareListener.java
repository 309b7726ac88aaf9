package app.mgs.listener;

import com.meta.biz.mgs.data.model.MgsGameShareResult;

/**
 * Receives the outcome of a game share; a failure carries only an error string.
 */
public interface GameShareListener {
    void onShareResult(MgsGameShareResult result);
    void onShareFailed(String error);
}
