/*
 * Base for dialogs that put their own view straight into the resumed activity's window through its
 * WindowManager. The constructor inflates the view once through the subclass's createView. show
 * calls bindView and then adds the view with full-window layout params. dismiss removes the view
 * again. Both methods check RealNameDialogManager.mAllWindowViews to decide whether the view is
 * already present, and keep RealNameDialogManager.dialogs in step by adding or removing this
 * dialog. The manager's application, resumedActivity and mAllWindowViews must all be set before
 * these calls, or they throw.
 */
package app.realname.dialog;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseWindowDialog {
    public View mView;

    public abstract View createView(LayoutInflater layoutInflater);

    /**
     * createView runs here, from the base constructor, before the subclass constructor body and
     * its field initializers. A subclass field such as bean or config is still unset inside
     * createView, and any field assigned there must have no initializer of its own, or that
     * initializer resets it afterwards.
     */
    public BaseWindowDialog() {
        LayoutInflater from = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(getContext())");
        this.mView = createView(from);
    }

    /**
     * Returns without doing anything when the view is not in mAllWindowViews, so a second dismiss
     * is a no-op. Otherwise it removes the view from the resumed activity's window and drops this
     * dialog from dialogs. It throws when mAllWindowViews is unset, or when the view is listed but
     * resumedActivity is unset.
     */
    public void dismiss() {
        RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
        Intrinsics.checkNotNullParameter(this, "dialog");
        List<View> list = RealNameDialogManager.mAllWindowViews;
        if (list != null) {
            if (list.contains(getView())) {
                Activity resumedActivity = RealNameDialogManager.resumedActivity;
                if (resumedActivity != null) {
                    controller.removeViewSafely(resumedActivity.getWindowManager(), getView());
                    RealNameDialogManager.dialogs.remove(this);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resumedActivity");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAllWindowViews");
        throw null;
    }

    /**
     * Hook that show calls before the view is added. Subclasses fill in texts and listeners here.
     * It runs again on every show, including a show after a dismiss, because the same mView is
     * reused.
     */
    public void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    /** 空实现，子类可覆盖 */
    public void onRemoved() {
    }

    /**
     * RealNameDialogManager.application must be set before any dialog is constructed, since the
     * constructor calls this.
     */
    public final Application getContext() {
        RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
        Application application = RealNameDialogManager.application;
        if (application != null) {
            return application;
        }
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }

    /**
     * A new params object is built on every call, so a change to one dialog's params never carries
     * over to another.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The view fills the window.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = 1;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    /**
     * Throws instead of returning null while mView has not been set.
     */
    public final View getView() {
        View view = this.mView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }


    /**
     * Looks the string up through getContext, so it throws in the same way when the manager's
     * application is unset.
     */
    public final String getString2(int resId) {
        String string = getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getContext().getString(resId)");
        return string;
    }


    /**
     * The package name comes from the activity the manager recorded as resumed, not from the
     * application. It throws if no activity has been recorded.
     */
    public final String getPackageName() {
        RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
        Activity resumedActivity = RealNameDialogManager.resumedActivity;
        if (resumedActivity != null) {
            String packageName = resumedActivity.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "RealNameDialogManager.getResumedActivity().packageName");
            return packageName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resumedActivity");
        throw null;
    }

    /**
     * bindView always runs first. The view is added only when it is not yet in mAllWindowViews, so
     * a second show binds again but does not add the view twice. The dialog joins dialogs only
     * together with that add.
     */
    public void show() {
        View view = this.mView;
        if (view != null) {
            bindView(view);
            RealNameDialogManager controller = RealNameDialogManager.INSTANCE;
            Intrinsics.checkNotNullParameter(this, "dialog");
            List<View> list = RealNameDialogManager.mAllWindowViews;
            if (list != null) {
                if (!list.contains(getView())) {
                    Activity resumedActivity = RealNameDialogManager.resumedActivity;
                    if (resumedActivity != null) {
                        controller.addViewSafely(resumedActivity.getWindowManager(), getView(), createLayoutParams());
                        RealNameDialogManager.dialogs.add(this);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("resumedActivity");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAllWindowViews");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }


}
