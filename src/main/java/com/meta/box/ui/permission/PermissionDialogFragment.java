/*
 * Transparent dialog that asks for the runtime permissions listed in its navigation args as soon
 * as it is created, then reports one boolean to its caller through the fragment result API under
 * REQUEST_KEY_PERMISSION with key KEY_PERMISSION_RESULT. The value is true only when no requested
 * permission was refused. hadSetResult links the permission callback to onDismiss: the callback
 * sets it before dismissing, so a dismissal with no callback result still reports false, and
 * onDestroy resets it along with the launcher. An optional description from the args shows extra
 * text and changes what windowHeight returns.
 */
package com.meta.box.ui.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;
import androidx.navigation.NavArgsLazy;

import com.meta.box.util.extension.ViewExtKt;

import com.meta.box.databinding.DialogFragmentPermissionBinding;
import com.meta.box.ui.base.BaseDialogFragment;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentKt;

public final class PermissionDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final String KEY_PERMISSION_RESULT = "KEY_PERMISSION_RESULT";
    public static final String REQUEST_KEY_PERMISSION = "PermissionDialogFragment_REQUEST_KEY_PERMISSION";
    private final LifecycleViewBindingProperty binding$delegate;
    private final NavArgsLazy args$delegate;
    /**
     * True once the permission callback has posted its result, so onDismiss does not post a
     * second, false result over it.
     */
    private boolean hadSetResult;
    private ActivityResultLauncher<String[]> launcher;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PermissionDialogFragment.class), "binding", "getBinding()Lcom/meta/box/databinding/DialogFragmentPermissionBinding;");
        // Only index 0 is read, by getBinding; the args are held by NavArgsLazy instead.
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl), null};
    }

    public PermissionDialogFragment() {
        this.binding$delegate = new LifecycleViewBindingProperty(new BindingInflater(this));
        // NavArgsLazy builds PermissionDialogFragmentArgs from the arguments Bundle on first use,
        // so a fragment without arguments fails at the first getArgs call.
        this.args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PermissionDialogFragmentArgs.class), new FragmentArgumentsProvider(this));
    }

    private final PermissionDialogFragmentArgs getArgs() {
        return (PermissionDialogFragmentArgs) this.args$delegate.getValue();
    }

    @Override
    public void init() {
        CharSequence des = getArgs().getDes();
        // The text and the flLocationPermissions frame are touched only for a non-empty
        // description; windowHeight uses the same test, so the layout and window size agree.
        if (!(des == null || des.length() == 0)) {
            getBinding().tvDes.setText(getArgs().getDes());
            FrameLayout frameLayout = getBinding().flLocationPermissions;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flLocationPermissions");
            ViewExtKt.visible(frameLayout, true, false);
        }
    }

    @Override
    public DialogFragmentPermissionBinding getBinding() {
        return (DialogFragmentPermissionBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // registerForActivityResult has to be called before the fragment reaches STARTED, which is
        // why it happens here in onCreate.
        this.launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object obj) {
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.this;
                Map<String, Boolean> map = (Map) obj;
                Intrinsics.checkNotNullParameter(permissionDialogFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(map, "result");
                // Keeps the entries whose value is false; e.g. {CAMERA=true, RECORD_AUDIO=false}
                // keeps only RECORD_AUDIO, so the result posted below is false.
                ArrayList arrayList = new ArrayList();
                Iterator<Map.Entry<String, Boolean>> it = map.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (!((Boolean) ((Map.Entry) next).getValue()).booleanValue()) {
                        arrayList.add(next);
                    }
                }
                // Permissions the user refused
                ArrayList arrayList2 = new ArrayList(arrayList.size());
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add((String) ((Map.Entry) it2.next()).getKey());
                }
                // Set before dismissAllowingStateLoss because dismissing leads to onDismiss, which
                // checks this flag before posting false.
                permissionDialogFragment.hadSetResult = true;
                // An empty refused list means every requested permission was granted; an empty
                // result map, as when no permissions were requested, also ends up here as true.
                if (arrayList2.isEmpty()) {
                    FragmentKt.setFragmentResult(permissionDialogFragment, PermissionDialogFragment.REQUEST_KEY_PERMISSION, BundleKt.bundleOf(new Pair(PermissionDialogFragment.KEY_PERMISSION_RESULT, Boolean.TRUE)));
                    // dismissAllowingStateLoss does not throw if the callback arrives after the
                    // host's state has been saved.
                    permissionDialogFragment.dismissAllowingStateLoss();
                    return;
                }
                FragmentKt.setFragmentResult(permissionDialogFragment, PermissionDialogFragment.REQUEST_KEY_PERMISSION, BundleKt.bundleOf(new Pair(PermissionDialogFragment.KEY_PERMISSION_RESULT, Boolean.FALSE)));
                permissionDialogFragment.dismissAllowingStateLoss();
            }
        });
        ActivityResultLauncher<String[]> activityResultLauncher = this.launcher;
        if (activityResultLauncher != null) {
            // Runs on every onCreate, so a recreated fragment requests the permissions again.
            activityResultLauncher.launch(getArgs().getPermissions());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityResultLauncher<String[]> activityResultLauncher = this.launcher;
        if (activityResultLauncher != null) {
            // Releases the launcher's registration; clearing the flag lets a later dismissal of a
            // reused instance report false again.
            activityResultLauncher.unregister();
        }
        this.launcher = null;
        this.hadSetResult = false;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // A dismissal before the permission callback has run, such as the user closing the dialog,
        // still reports false to the caller.
        if (!this.hadSetResult) {
            FragmentKt.setFragmentResult(this, REQUEST_KEY_PERMISSION, BundleKt.bundleOf(new Pair(KEY_PERMISSION_RESULT, Boolean.FALSE)));
        }
    }

    @Override
    public int windowHeight() {
        CharSequence des = getArgs().getDes();
        return !(des == null || des.length() == 0) ? -1 : 0;
    }

    @Override
    public void loadFirstData() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
