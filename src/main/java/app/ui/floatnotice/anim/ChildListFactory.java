/*
 * Singleton factory handed to Kotlin's lazy(); each invoke returns a fresh empty ArrayList, so no
 * two AnimatorSetAnimation instances share a child list.
 */
package app.ui.floatnotice.anim;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChildListFactory extends Lambda<List<FloatNoticeAnimation>> implements Function0<List<FloatNoticeAnimation>> {
    public static final ChildListFactory INSTANCE = new ChildListFactory();

    public ChildListFactory() {
        super(0);
    }

    @Override
    public List<FloatNoticeAnimation> invoke() {
        return new ArrayList<>();
    }
}
