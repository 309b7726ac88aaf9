/*
 * Filters a game list down to the items whose (id, package) key, produced by the supplied
 * function, matches an entry in GameController.GameState.excludedGames. GameState.filterGames
 * builds one of these and runs it through runIfUnlocked. A null list comes back as null; a
 * non-null list yields a new ArrayList that keeps the original order.
 */
package app.controller.gate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilteredListFunction extends Lambda implements Function0 {
    public final List list;
    public final Function1 filter;

    public FilteredListFunction(List list, Function1 function1) {
        super(0);
        this.list = list;
        this.filter = function1;
    }

    @Override
    public Object invoke() {
        List result;
        Iterable iterable = this.list;
        if (iterable == null) {
            result = null;
        } else {
            Function1 function1 = this.filter;
            ArrayList arrayList = new ArrayList();
            // Each item is mapped once to a Pair whose first value must be a non-null Number id
            // and whose second value is the package name.
            for (Object item : iterable) {
                Pair pair = (Pair) function1.invoke(item);
                List<Pair<Long, String>> list = GameController.GameState.excludedGames;
                // 仅保留与列表中某项匹配的元素：无包名时只比对 id，否则 id 与包名都需相同
                boolean matched = false;
                // An empty excludedGames leaves matched false for every item, so an empty list is
                // returned.
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator<Pair<Long, String>> it = list.iterator();
                    while (it.hasNext()) {
                        Pair pair2 = it.next();
                        CharSequence charSequence = (CharSequence) pair.getSecond();
                        // The rule depends on the item's package, not the entry's. With an entry
                        // (7, "a.b"), an item keyed (7, "") matches by id alone, (7, "a.b")
                        // matches, and (7, "c.d") does not.
                        boolean packageEmpty = charSequence == null || charSequence.length() == 0;
                        boolean same;
                        if (packageEmpty) {
                            same = ((Number) pair2.getFirst()).longValue() == ((Number) pair.getFirst()).longValue();
                        } else {
                            same = ((Number) pair2.getFirst()).longValue() == ((Number) pair.getFirst()).longValue()
                                    && Objects.equals(pair2.getSecond(), pair.getSecond());
                        }
                        if (same) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    arrayList.add(item);
                }
            }
            result = arrayList;
        }
        // result is null only when list was null, so null is returned then.
        return result == null ? this.list : result;
    }
}
