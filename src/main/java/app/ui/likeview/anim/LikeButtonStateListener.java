/*
 * Callback pair receiving the LikeButton on like and on unlike.
 */
package app.ui.likeview.anim;

import com.meta.box.ui.view.likeview.LikeButton;

public interface LikeButtonStateListener {
    void onLike(LikeButton likeButton);

    void onUnlike(LikeButton likeButton);
}
