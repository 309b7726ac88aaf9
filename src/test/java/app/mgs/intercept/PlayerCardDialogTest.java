package app.mgs.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.mgs.listener.MgsPlayerListener;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The in-game player card's rules: the friend request it refuses (job 64 runs it from the game: MgsPlayerCardJobTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerCardDialogTest {

    private static MgsPlayerListener listener(boolean ready, List<MgsPlayerInfo> requested) {
        return new MgsPlayerListener() {
            @Override
            public boolean isPlayerReady() {
                return ready;
            }

            @Override
            public void onPlayerChanged(MgsPlayerInfo prevPlayer) {
                requested.add(prevPlayer);
            }
        };
    }

    private static Dialog show(Activity activity, MgsPlayerInfo player, boolean ready, List<MgsPlayerInfo> requested) {
        MgsDialogs.INSTANCE.showPlayerInfoDialog(player, false, new WeakReference<>(activity), activity, null,
                listener(ready, requested));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPlayerNotSignedInCannotAskAndAFriendIsNotAskedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MgsPlayerInfo> requested = new ArrayList<>();

        Dialog card = show(activity, new MgsPlayerInfo("open-3", "uuid-3", "Cat", null, null, "233003", 2, false, false, 1),
                false, requested);
        TextView addFriend = card.findViewById(R.id.tv_add_friend);
        assertFalse(addFriend.isEnabled());
        assertEquals(activity.getString(R.string.login_for_add_friend), addFriend.getText().toString());
        // without a signature the placeholder takes its place
        assertEquals(View.GONE, card.findViewById(R.id.tv_player_personal_signature).getVisibility());

        Dialog friendCard = show(activity, new MgsPlayerInfo("open-4", "uuid-4", "Dan", null, null, "233004", 1, false, true, 0),
                true, requested);
        assertFalse(card.isShowing());
        TextView friendButton = friendCard.findViewById(R.id.tv_add_friend);
        assertFalse(friendButton.isEnabled());
        assertEquals(activity.getString(R.string.already_is_friend), friendButton.getText().toString());

        Dialog askedCard = show(activity, new MgsPlayerInfo("open-5", "uuid-5", "Eve", null, null, "233005", 2, false, false, 1),
                true, requested);
        TextView askedButton = askedCard.findViewById(R.id.tv_add_friend);
        assertFalse("a player already asked is not asked again", askedButton.isEnabled());
        assertEquals(activity.getString(R.string.meta_mgs_apply), askedButton.getText().toString());
        assertTrue(requested.isEmpty());
    }
}
