/*
 * Runs every button action of DemoFragment as one Kotlin one-argument function, where the kind
 * fixed at construction picks a switch branch. DemoFragment.init builds one instance per button
 * with itself as target, and invoke receives the clicked View as obj. Branches navigate with the
 * fragment's NavController, request permissions, start an activity, or build SimpleDialogFragment
 * dialogs whose button callbacks are further lambdas on the same fragment. Each branch ends by
 * returning Unit.INSTANCE.
 */
package com.meta.box.ui.developer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import app.developer.ui.LoginDialogLambda;
import app.developer.ui.NavigateRealNameLambda;
import app.developer.ui.NoOpLambda;
import app.developer.ui.ReturnUnitLambda;
import app.developer.ui.ShowToastLambda;
import unnamed.DemoToastAction;
import unnamed.PermissionLogLambda;
import app.navigation.FragmentResultLogger;
import app.navigation.GameDetailNavigator;
import app.navigation.SearchNavigator;
import app.permission.PermissionRequest2;
import app.permission.PermissionType;
import app.ui.listener2.FragmentResultAdapter;

import com.zalvovan.ant.R;
import com.meta.box.data.model.LoginSource;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.ui.dialog.SimpleDialogFragment;
import com.meta.box.ui.login.LoginFragmentArgs;
import com.meta.box.ui.player.PlayerFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handlers of the demo screen buttons; {@code kind} selects the action.
 */
public final class DemoClickHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke. DemoFragment uses 0 through 10, and any other value reaches
     * the default branch, where throw null raises a NullPointerException.
     */
    public final int kind;
    /**
     * The DemoFragment that the action runs against. It is declared as Object and cast to
     * DemoFragment in every branch, so any other type makes invoke throw ClassCastException.
     */
    public final Object target;

    public DemoClickHandler(int kind, Object target) {
        // Arity 1 tells Kotlin's Lambda base that this is a one-argument function, matching
        // Function1.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch first checks that obj, the clicked View, is non-null. No branch uses it after
     * that; each acts only on target.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Navigates by destination id with no arguments and no options.
                // NavController.navigate throws if the id cannot be reached from the current
                // graph.
                FragmentKt.findNavController(fragment).navigate(R.id.devBuildConfigFragment, null, null);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                FragmentActivity activity = ((DemoFragment) target).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Asks for storage, phone state and coarse location in one request. The shared
                // PermissionLogLambda instances receive the granted and denied outcomes, and both
                // display flags are set before request() starts the flow.
                PermissionRequest2.Builder builder = new PermissionRequest2.Builder(activity);
                builder.addPermissions(PermissionType.EXTERNAL_STORAGE, PermissionType.PHONE_STATE, PermissionType.COARSE_LOCATION);
                builder.onGranted(PermissionLogLambda.grantedInstance);
                builder.onDenied(PermissionLogLambda.deniedInstance);
                builder.setShowRationale(true);
                builder.setShowSettings(true);
                builder.request();
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                int destination = R.id.devDemoFragment;
                // 0xc & 2 is 0, so this branch never runs and the destination passed to the login
                // arguments stays R.id.devDemoFragment.
                if ((0xc & 2) != 0) {
                    destination = R.id.main;
                }
                LoginSource source;
                // 0xc & 8 is 8, so source is always LoginSource.OTHER. If the mask lost bit 8,
                // source would be null and the non-null check on loginSource below would throw.
                if ((0xc & 8) != 0) {
                    source = LoginSource.OTHER;
                } else {
                    source = null;
                }
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(source, "loginSource");
                // LoginFragmentArgs gets a null first argument, the destination id and the source,
                // and toBundle packs them into a Bundle.
                Bundle bundle = new LoginFragmentArgs(null, destination, source).toBundle();
                // 8 & 4 is 0, so args is always the bundle just built and the login destination
                // receives these arguments.
                Bundle args = (8 & 4) != 0 ? null : bundle;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                FragmentKt.findNavController(fragment).navigate(R.id.login, args, null);
                return Unit.INSTANCE;
            }
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Opens game detail for the fixed id 113061 with a fresh ResIdBean, an empty
                // string and a fixed detail URL. The remaining nulls, flags and the trailing 8160
                // are passed through unchanged to toGameDetail.
                GameDetailNavigator.toGameDetail(GameDetailNavigator.INSTANCE, (DemoFragment) target, 113061L, new ResIdBean(), "",
                        "https://detail.games.example/game/data/v1/113061/1000000266.json", null, null,
                        null, false, false, false, false, false, 8160);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Opens search from this fragment through SearchNavigator's defaulting entry
                // point, with null as the second argument.
                SearchNavigator.navigateToSearch$default(SearchNavigator.INSTANCE, (DemoFragment) target, null, 2);
                return Unit.INSTANCE;
            case 5: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Starts an activity by implicit action rather than by class, so the activity that
                // declares this action receives the url, statusBarColor and showTitle extras. If
                // no activity declares it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("com.meta.box.ui.web.jump");
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://web.example/#/transport/2333");
                bundle.putString("statusBarColor", "#FFFFFF");
                bundle.putBoolean("showTitle", false);
                intent.putExtras(bundle);
                ((DemoFragment) target).startActivity(intent);
                return Unit.INSTANCE;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Fragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Opens dialog_notice, then registers a listener for the request key areyouok.
                // That is the key DemoNoticeDialogFragment.init posts its result under.
                FragmentKt.findNavController(fragment).navigate(R.id.dialog_notice, null, null);
                FragmentResultLogger listener = FragmentResultLogger.INSTANCE;
                Intrinsics.checkNotNullParameter(fragment, "<this>");
                Intrinsics.checkNotNullParameter("areyouok", "requestKey");
                Intrinsics.checkNotNullParameter(listener, "listener");
                // The listener, wrapped in FragmentResultAdapter, goes on the activity's support
                // FragmentManager with this fragment as lifecycle owner. If getActivity returns
                // null because the fragment is detached, nothing is registered.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.getSupportFragmentManager()
                            .setFragmentResultListener("areyouok", fragment, new FragmentResultAdapter(listener));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Builds a two-button dialog with a fixed title, content and button labels, and
                // the $default helpers fill the omitted parameters. navigateTo is called last,
                // after every text and listener has been set on the builder.
                SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
                SimpleDialogFragment.Builder.setTitle$default(builder, "\u63d0\u793a", false, 2);
                SimpleDialogFragment.Builder.setContent$default(builder, "\u8fd9\u662f\u4e00\u4e2aSimpleDialog", false, 2);
                SimpleDialogFragment.Builder.setLeftButton$default(builder, "\u786e\u5b9a", false, false, 0, 14);
                SimpleDialogFragment.Builder.setRightButton$default(builder, "\u5f88\u786e\u5b9a", false, false, 0, 14);
                // Left and right clicks go to DemoToastAction kinds 0 and 1 on the same
                // fragment.
                builder.setLeftClickListener(new DemoToastAction(0, (DemoFragment) target));
                builder.setRightClickListener(new DemoToastAction(1, (DemoFragment) target));
                // The result callback is a separate ShowToastLambda on the same fragment, distinct
                // from the two button listeners.
                builder.setResultCallback(new ShowToastLambda((DemoFragment) target));
                SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                return Unit.INSTANCE;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
                // The title and button labels come from string resources and the content from a
                // fixed string. Branches 8 and 9 share the title, content and left label, and
                // differ only in the right button label and the listeners.
                SimpleDialogFragment.Builder.setTitle$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_title_hint), false, 2);
                SimpleDialogFragment.Builder.setContent$default(builder,
                        "\u6839\u636e\u56fd\u5bb6\u6709\u5173\u90e8\u95e8\u89c4\u5b9a\uff0c\u60a8\u76ee\u524d\u4e3a\u6e38\u5ba2\u6a21\u5f0f\u767b\u5f55\uff0c\u82e5\u8981\u8fdb\u884c\u5145\u503c\u64cd\u4f5c\uff0c\u8bf7\u5148\u767b\u5f55\uff0c\u767b\u5f55\u540e\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u3002",
                        false, 2);
                SimpleDialogFragment.Builder.setLeftButton$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_btn_quit_pay), false,
                        false, 0, 14);
                SimpleDialogFragment.Builder.setRightButton$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_btn_login), false, false,
                        0, 14);
                // A right click goes to LoginDialogLambda on this fragment, and a left click gets
                // the shared NoOpLambda instance.
                builder.setRightClickListener(new LoginDialogLambda((DemoFragment) target));
                builder.setLeftClickListener(NoOpLambda.instance);
                SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                return Unit.INSTANCE;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
                SimpleDialogFragment.Builder.setTitle$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_title_hint), false, 2);
                SimpleDialogFragment.Builder.setContent$default(builder,
                        "\u6839\u636e\u56fd\u5bb6\u6709\u5173\u90e8\u95e8\u89c4\u5b9a\uff0c\u60a8\u76ee\u524d\u4e3a\u6e38\u5ba2\u6a21\u5f0f\u767b\u5f55\uff0c\u82e5\u8981\u8fdb\u884c\u5145\u503c\u64cd\u4f5c\uff0c\u8bf7\u5148\u767b\u5f55\uff0c\u767b\u5f55\u540e\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u3002",
                        false, 2);
                SimpleDialogFragment.Builder.setLeftButton$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_btn_quit_pay), false,
                        false, 0, 14);
                SimpleDialogFragment.Builder.setRightButton$default(builder,
                        ((DemoFragment) target).getString(R.string.real_name_btn_auth), false, false, 0,
                        14);
                // A right click goes to NavigateRealNameLambda on this fragment, and a left click
                // gets the shared ReturnUnitLambda instance.
                builder.setRightClickListener(new NavigateRealNameLambda((DemoFragment) target));
                builder.setLeftClickListener(ReturnUnitLambda.instance);
                SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                return Unit.INSTANCE;
            }
            case 10: {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DemoFragment fragment = (DemoFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The video URL is null-checked, packed into PlayerFragmentArgs and passed as the
                // argument bundle when navigating to playerFragment. The literal appears twice, so
                // editing the URL means changing both copies.
                Intrinsics.checkNotNullParameter("https://media.games.example/game/video/video/v0/17983323/1403c23034ab7b8c76acae2af19cf91a.mp4",
                        "url");
                Bundle bundle = new PlayerFragmentArgs("https://media.games.example/game/video/video/v0/17983323/1403c23034ab7b8c76acae2af19cf91a.mp4")
                        .toBundle();
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                FragmentKt.findNavController(fragment).navigate(R.id.playerFragment, bundle, null);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
