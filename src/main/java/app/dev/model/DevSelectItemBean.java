/*
 * Value object for a selectable setting: a key, a description, the list of choices and a function
 * that takes a String. Equality, hashing and text output cover all four fields in the same order.
 */
package app.dev.model;

import java.util.List;

import app.util.EventHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DevSelectItemBean {
    public final String key;
    public final String desc;
    public final List<String> selectList;
    /**
     * Part of equals and hashCode, so two beans differ when their function objects are not equal
     * by the function's own equals.
     */
    public final Function1<String, Unit> action;

    public DevSelectItemBean(String key, String desc, List<String> selectList,
            Function1<? super String, Unit> action) {
        this.key = key;
        this.desc = desc;
        this.selectList = selectList;
        // Unchecked cast; since the argument accepts any supertype of String, calling it with a
        // String is valid.
        this.action = (Function1<String, Unit>) action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DevSelectItemBean)) {
            return false;
        }
        DevSelectItemBean other = (DevSelectItemBean) o;
        if (!Intrinsics.areEqual(key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, other.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectList, other.selectList)) {
            return false;
        }
        if (!Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Chains the fields in the order equals checks them, multiplying the running value by 31
        // between fields, with desc mixed in through EventHelper.hashCombine.
        int keyHash = key.hashCode() * 31;
        int descHash = EventHelper.hashCombine(desc, keyHash, 31);
        int listHash = (selectList.hashCode() + descHash) * 31;
        return action.hashCode() + listHash;
    }

    @Override
    public String toString() {
        return EventHelper.startBuilder("DevSelectItemBean(key=").append(key).append(", desc=").append(desc)
                .append(", selectList=").append(selectList).append(", action=").append(action).append(')')
                .toString();
    }
}
