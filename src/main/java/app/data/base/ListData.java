/*
 * Holds one list load outcome, all set once in the constructor: the full list, the newly appended
 * items, a LoadType, a ResultStatus and a tag.
 */
package app.data.base;

import java.util.ArrayList;
import java.util.List;

public final class ListData<T> {
    public final ArrayList<T> allList;
    public final List<T> appendList;
    public final ResultStatus status;
    public final String tag;
    public final LoadType type;

    public ListData(ArrayList<T> allList, LoadType type, List<? extends T> appendList, ResultStatus status, String tag) {
        this.allList = allList;
        this.type = type;
        // The unchecked cast only reinterprets the wildcard list reference; no copy is made.
        this.appendList = (List<T>) appendList;
        this.status = status;
        this.tag = tag;
    }

    public final LoadType getType() {
        return this.type;
    }
}
