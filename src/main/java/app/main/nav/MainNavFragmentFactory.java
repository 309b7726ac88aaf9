/*
 * Builds tab fragments on demand. Each of the seven shared instances holds a fixed index, and
 * invoke maps that index to a fragment class, returning a new fragment on every call. The
 * instances are passed around as Function0 values, so a navigation item can wait to create its
 * fragment until the fragment is needed.
 */
package app.main.nav;

import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.community.CommunityTabFragment;
import com.meta.box.ui.editorschoice.EditorsChoiceTabFragment;
import com.meta.box.ui.home.HomeFragment;
import com.meta.box.ui.im.FriendTabFragment;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.videofeed.VideoFeedFragment;
import com.meta.box.ui.youthslimit.YouthsHomeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the fragment of one bottom navigation tab, chosen by index.
public final class MainNavFragmentFactory extends Lambda<BaseFragment> implements Function0<BaseFragment> {
    public static final MainNavFragmentFactory communityFactory;
    public static final MainNavFragmentFactory editorsChoiceFactory;
    public static final MainNavFragmentFactory friendFactory;
    public static final MainNavFragmentFactory homeFactory;
    public static final MainNavFragmentFactory mineFactory;
    public static final MainNavFragmentFactory videoFactory;
    public static final MainNavFragmentFactory youthsHomeFactory;
    /**
     * Selects the fragment type in invoke. Only the values 0 to 6 are mapped.
     */
    public final int index;

    public final BaseFragment invoke() {
        switch(index) {
            case 0:
                return new EditorsChoiceTabFragment();
            case 1:
                return new CommunityTabFragment();
            case 2:
                return new FriendTabFragment();
            case 3:
                return new HomeFragment();
            case 4:
                return new MineFragment();
            case 5:
                return new VideoFeedFragment();
            case 6:
                return new YouthsHomeFragment();
            default:
                // Any other index throws here, which the language turns into a
                // NullPointerException.
                throw null;
        }
    }

    static {
        // These indices follow the switch in invoke, not the navigation item ids. For example,
        // homeFactory is 3 while the home item's id is 1.
        editorsChoiceFactory = new MainNavFragmentFactory(0);
        communityFactory = new MainNavFragmentFactory(1);
        friendFactory = new MainNavFragmentFactory(2);
        homeFactory = new MainNavFragmentFactory(3);
        mineFactory = new MainNavFragmentFactory(4);
        videoFactory = new MainNavFragmentFactory(5);
        youthsHomeFactory = new MainNavFragmentFactory(6);
    }

    public MainNavFragmentFactory(int index) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.index = index;
    }
}
