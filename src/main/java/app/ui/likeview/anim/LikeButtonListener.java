/*
 * Callback receiving the LikeButton for a like event.
 */
package app.ui.likeview.anim;

import com.meta.box.ui.view.likeview.LikeButton;

public interface LikeButtonListener {
    void onLike(LikeButton likeButton);
}
