/*
 * Defines the fixed set of bottom navigation tabs on the main screen. Each instance pairs a
 * numeric item id with a title string, an icon, an optional analytics event with optional event
 * parameters, and a factory that builds the tab's fragment. Every constructor call registers the
 * new instance in the shared itemsById table, which Companion.findById later reads. Because of
 * that, the static initializer must create the table before it creates any item. Construction
 * fails when an id is already registered, so each lookup by id finds at most one item.
 */
package app.main.nav;

import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.analytics2.EventNames;
import app.pandora.event.EventDescriptor;

import com.zalvovan.ant.R;
import com.meta.box.ui.base.BaseFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainBottomNavItem {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the item the constructor registered under this id. SparseArray.get yields null
         * for an id that has no item, for example 8.
         */
        public final MainBottomNavItem findById(int itemId) {
            return MainBottomNavItem.itemsById.get(itemId);
        }
    }

    public static final MainBottomNavItem community;
    public static final Companion companion;

    public static final MainBottomNavItem editorsChoice;

    public static final MainBottomNavItem friend;
    public static final MainBottomNavItem home;
    /**
     * Registry keyed by itemId. The constructor fills it, every instance shares it, and findById
     * reads it.
     */
    public static final SparseArray<MainBottomNavItem> itemsById;
    public static final MainBottomNavItem mine;
    public static final MainBottomNavItem video;

    public static final MainBottomNavItem youthsHome;
    /**
     * Analytics event for the tab. It is null for every item whose constructor mask has bit 8 set.
     */
    public final EventDescriptor event;
    public final Function0<BaseFragment> factory;
    public final int iconRes;
    public final int itemId;
    /**
     * Extra event parameters. Only friend and video set any, and each sets a single version entry
     * of 2.
     */
    public final Map<String, Object> params;
    public final int titleRes;

    public MainBottomNavItem(int itemId, @StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event, Map<String, ? extends Object> params, Function0<? extends BaseFragment> factory) {
        this.itemId = itemId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.event = event;
        this.params = (Map<String, Object>) params;
        this.factory = (Function0<BaseFragment>) factory;
        // Item IDs must be unique across all navigation items.
        if (itemsById.indexOfKey(itemId) >= 0) {
            throw new IllegalStateException("must unique item ID".toString());
        }
        itemsById.put(itemId, this);
    }

    // Default-argument constructor: mask bit 8 defaults the event to null; params always default to null.
    public MainBottomNavItem(int itemId, int titleRes, int iconRes, EventDescriptor event, Map params, Function0 factory, int mask) {
        // With mask 24, as for home, bit 8 is set and the event becomes null. With mask 16, as for
        // mine, bit 8 is clear and the click event is kept. In both cases params still end up
        // null.
        this(itemId, titleRes, iconRes, (mask & 8) != 0 ? null : event, null, factory);
        int paramsMask = mask & 0x10;
    }

    /**
     * Two items are equal only when all six fields match. The event, params and factory are
     * compared null-tolerantly through Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainBottomNavItem)) {
            return false;
        }
        MainBottomNavItem other2 = (MainBottomNavItem) other;
        if (this.itemId != other2.itemId) {
            return false;
        }
        if (this.titleRes != other2.titleRes) {
            return false;
        }
        if (this.iconRes != other2.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, other2.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.params, other2.params)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.factory, other2.factory)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = ((((this.itemId * 31) + this.titleRes) * 31) + this.iconRes) * 31;
        EventDescriptor eventDescriptor = this.event;
        int result2 = (result + (eventDescriptor == null ? 0 : eventDescriptor.hashCode())) * 31;
        Map<String, Object> map = this.params;
        // A null event or null params hashes as 0. The factory, however, is dereferenced directly,
        // so every item needs a non-null factory.
        return ((result2 + (map != null ? map.hashCode() : 0)) * 31) + this.factory.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MainBottomNavigationItem(itemId=");
        sb.append(this.itemId);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", event=");
        sb.append(this.event);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", factory=");
        sb.append(this.factory);
        sb.append(')');
        return sb.toString();
    }

    static {
        // The registry must exist before the first item below is created, because each constructor
        // reads and writes itemsById.
        Companion companion2 = new Companion((DefaultConstructorMarker) null);
        companion = companion2;
        SparseArray<MainBottomNavItem> sparseArray = new SparseArray<>();
        itemsById = sparseArray;
        // Item ids 1 to 7 are assigned in order. The factory for each item uses its own index
        // inside MainNavFragmentFactory, so home (id 1) uses the factory at index 3.
        home = new MainBottomNavItem(1, R.string.main_bottom_navigation_home, R.drawable.icon_bottom_navigation_home, (EventDescriptor) null, (Map) null, MainNavFragmentFactory.homeFactory, 24);
        mine = new MainBottomNavItem(2, R.string.main_bottom_navigation_mine, R.drawable.icon_bottom_navigation_mine, EventNames.eventMineTabClick, (Map) null, MainNavFragmentFactory.mineFactory, 16);
        EventDescriptor eventDescriptor = EventNames.eventFriendTabClick;
        Integer num = 2;
        friend = new MainBottomNavItem(3, R.string.main_bottom_navigation_friend, R.drawable.icon_bottom_navigation_friend, eventDescriptor, kotlin.collections.MapsKt.mapOf(new Pair<>("version", num)), MainNavFragmentFactory.friendFactory);
        editorsChoice = new MainBottomNavItem(4, R.string.main_bottom_navigation_editors_choice, R.drawable.icon_bottom_navigation_choice, EventNames.eventEditorsChoiceTabClick, (Map) null, MainNavFragmentFactory.editorsChoiceFactory, 16);
        video = new MainBottomNavItem(5, R.string.main_bottom_navigation_video, R.drawable.icon_bottom_navigation_video, EventNames.eventOpenVideoTab, kotlin.collections.MapsKt.mapOf(new Pair<>("version", num)), MainNavFragmentFactory.videoFactory);
        // Uses the same title and icon as home but has its own id 6 and its own factory. This lets
        // both items be registered and told apart.
        youthsHome = new MainBottomNavItem(6, R.string.main_bottom_navigation_home, R.drawable.icon_bottom_navigation_home, (EventDescriptor) null, (Map) null, MainNavFragmentFactory.youthsHomeFactory, 24);
        community = new MainBottomNavItem(7, R.string.main_bottom_navigation_community, R.drawable.icon_bottom_navigation_community, (EventDescriptor) null, (Map) null, MainNavFragmentFactory.communityFactory, 24);
    }
}
