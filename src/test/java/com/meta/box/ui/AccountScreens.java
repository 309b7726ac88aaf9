package com.meta.box.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the account screens as the program does: a NavHostFragment on the app's root navigation graph, opened at the
 * destination a person reaches them by, with the Koin singles the screens look up.
 */
public final class AccountScreens {
    public final Module module = new Module(false);
    public FragmentActivity activity;
    public NavController nav;

    public <T> AccountScreens single(Class<T> type, T instance) {
        StringQualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
        KClass<T> kClass = JvmClassMappingKt.getKotlinClass(type);
        BeanDefinition<T> bean = new BeanDefinition<>(root, kClass, null, (scope, params) -> instance, Kind.Singleton,
                Collections.emptyList());
        module.saveMapping(BeanDefinitionKt.indexKey(kClass, null, root), new SingleInstanceFactory<>(bean), true);
        return this;
    }

    public AccountScreens start(int destination) {
        GlobalContext.INSTANCE.stopKoin();
        GlobalContext.INSTANCE.startKoin(KoinApplication.Companion.init().modules(module));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(com.meta.box.R.xml.root);
        graph.setStartDestination(destination);
        nav.setGraph(graph, null);
        idle();
        return this;
    }

    public Fragment current() {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A tap after the throttle window of the app's click listeners has passed. */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
