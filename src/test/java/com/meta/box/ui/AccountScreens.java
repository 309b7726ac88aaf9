package com.meta.box.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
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
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import app.account.storage.AppKvStore;
import app.interactor.AccountInteractor;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;
import app.start.MainStartTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.data.model.LoginSource;
import com.meta.box.data.model.LoginType;
import com.tencent.mmkv.MMKV;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.dialog.SimpleDialogFragment;
import com.meta.box.ui.login.LoginFragment;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.mine.MineFragment;
import standin.backend.AccountServer;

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
    /** The started app's MainActivity (startMine, startMineFirstRun). */
    public ActivityController<MainActivity> main;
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

    /**
     * The started app (BackendApplication) on its main screen with the Mine tab open, as a person taps it, once the
     * start-up's guest login has come back (on BackendApplication.Agreed, whose start runs the after-consent tasks).
     */
    public MineFragment startMine() throws InterruptedException {
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_HOME_TAB)
                .putExtra(MainActivity.KEY_BOTTOM_TAB_ITEM_ID, MainBottomNavItem.mine.itemId);
        main = MainStartTest.startController(jump);
        activity = main.get();
        nav = main.get().getNavController();
        until("guest login at start-up", () -> user() != null);
        return (MineFragment) current().getChildFragmentManager()
                .findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId);
    }

    public static <T> T koin(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** The user that the app keeps. */
    public static MetaUserInfo user() {
        return koin(AccountInteractor.class).getUserInfo().getValue();
    }

    /** The stand-in's account of the session the app holds. */
    public static AccountServer.Account account() {
        return BackendApplication.backend.accounts.accountOfToken(koin(AppKvStore.class).accountStore().getToken());
    }

    /**
     * The started app's first run (BackendApplication): consent given on the splash, then the Mine tab tapped once the
     * start-up's guest login has come back.
     */
    public MineFragment startMineFirstRun() throws Exception {
        main = MainStartTest.startAndAgree();
        activity = main.get();
        nav = main.get().getNavController();
        until("guest login at start-up", () -> user() != null);
        ((BottomNavigationView) activity.findViewById(com.meta.box.R.id.bottom_navigation))
                .setSelectedItemId(MainBottomNavItem.mine.itemId);
        idle();
        return (MineFragment) current().getChildFragmentManager()
                .findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId);
    }

    /** The remote config that the app keeps from its last sync holds that switch; a first run reads it after consent. */
    public static void lastSyncedSwitch(String key, String value) {
        MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json",
                "{\"" + key + "\":{\"vid\":\"\",\"value\":\"" + value + "\"}}");
    }

    /** Logs in by phone code from the Mine tab's header, reading the texted code from the stand-in. */
    public void login(MineFragment mine, String phone) throws InterruptedException {
        click(mine.getBinding().clUserTop);
        loginByPhone(phone);
    }

    /** Logs in by phone code on the login screen shown, in its phone mode, reading the texted code from the stand-in. */
    public void loginByPhone(String phone) throws InterruptedException {
        sendCode(phone).getBinding().inputCode.setText(BackendApplication.backend.accounts.lastCode(phone));
        until("phone login", () -> !user().isGuest());
    }

    /** Asks for a code to that phone on the login screen shown, in its phone mode, until the stand-in has texted it. */
    public LoginFragment sendCode(String phone) throws InterruptedException {
        LoginFragment login = (LoginFragment) current();
        if (login.getMLoginType() != LoginType.Phone) click(login.getBinding().ivAccountOrPhoneLogin);
        login.getBinding().cbAgreeLogin.setChecked(true);
        login.getBinding().inputPhone.setText(phone);
        click(login.getBinding().tvSendSmsCodeOrAccountLogin);
        until("code sent", () -> BackendApplication.backend.accounts.lastCode(phone) != null);
        return login;
    }

    /**
     * With the account switch on (PandoraToggle.accountGuestShow): logs out from account settings (a row of the Mine
     * tab) through the real account's logout tips; a game then asks for a login, and the login screen starts in its
     * account mode.
     */
    public LoginFragment logOutToAccountLogin(MineFragment mine) throws InterruptedException {
        tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        AccountSettingFragment settings = (AccountSettingFragment) current();
        click(settings.getBinding().vLogout);
        DialogFragment tips = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("real_account_logout_tips_dialog");
        ((AlertDialog) tips.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loggedOut();
        return loginAskedByGame();
    }

    /**
     * A game asks its player to log in (the intent of RealNameDialogManager.jumpToLogin): the started app's MainActivity
     * opens the login screen. With the account switch on, a guest counts as logged in and the Mine tab offers no login.
     */
    public LoginFragment loginAskedByGame() {
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_LOGIN)
                .putExtra(MainActivity.KEY_LOGIN_SOURCE, LoginSource.VISITOR_DIALOG));
        idle();
        return (LoginFragment) current();
    }

    /** Waits until account settings, told of the logout, have gone back to the main screen with a guest signed in. */
    public void loggedOut() throws InterruptedException {
        until("logged out", () -> nav.getCurrentDestination().getId() == com.meta.box.R.id.main && user().isGuest());
    }

    /** Taps the first row of that kind in a list (the Mine tab's rows, the feedback kinds). */
    public void tap(RecyclerView rows, Class<?> row) {
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < list.getData().size(); i++) {
            if (row.isInstance(list.getData().get(i))) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                list.getOnItemClickListener().onItemClick(list, rows, i);
                idle();
                return;
            }
        }
        throw new AssertionError(row.getSimpleName() + " not listed");
    }

    /** Waits for the simple dialog that the screen asked for and taps its right (confirming) button. */
    public void confirm() throws InterruptedException {
        until("dialog", () -> shown(SimpleDialogFragment.class) != null);
        click(shown(SimpleDialogFragment.class).getBinding().btnRight);
    }

    /** Lets the main looper and the back-end calls run until done holds (at most ten seconds). */
    public void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what + " (on " + current() + ")");
            idle();
            Thread.sleep(20);
        }
    }

    public Fragment current() {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The newest fragment of that type that the navigation shows (dialogs included), or null. */
    public <T> T shown(Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        T found = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found = type.cast(fragment);
        }
        return found;
    }

    /** A tap window of the app's click listeners has passed. */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** That app (a sign-in SDK's own app) is installed on the phone. */
    public static void installed(String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Runs the activity of this app that was last asked for (a sign-in SDK's answer), as Android would start it. */
    public void runStarted(String className) throws ClassNotFoundException {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) throw new AssertionError(className + " not started");
        } while (next.getComponent() == null || !className.equals(next.getComponent().getClassName()));
        Robolectric.buildActivity(Class.forName(className).asSubclass(android.app.Activity.class), next).setup();
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }
}
