package app.args.property;

import android.os.Bundle;

import y.v.c.p;
import y.v.d.j;

public final class ArgumentGetter<T> {

    public final p<Bundle, String, T> reader;

    public ArgumentGetter(p<? super Bundle, ? super String, ? extends T> block) {
        j.e(block, "block");
        // This unchecked cast only narrows the wildcard types of block.
        this.reader = (p<Bundle, String, T>) block;
    }
}
