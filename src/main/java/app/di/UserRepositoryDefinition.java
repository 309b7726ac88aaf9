package app.di;

import app.interactor.AppUpdateTimeProvider;
import app.account.storage.AppKvStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke builds a new AppUpdateTimeProvider from the AppKvStore looked up through `single` by
 * Kotlin class and the Application returned by b.s.a.e.a.j(single).
 */
public final class UserRepositoryDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, AppUpdateTimeProvider> {
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        super(2);
    }

    @Override
    public AppUpdateTimeProvider invoke(d0.b.c.p.a single, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AppUpdateTimeProvider(
                (AppKvStore) single.b(Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null),
                b.s.a.e.a.j(single)
        );
    }
}
