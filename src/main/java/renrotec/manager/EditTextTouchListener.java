/*
 * On touch-down in an EditText inside the float window named by the tag, it makes that window able
 * to take focus. Then, 100 ms later, it posts a keyboard request on the main thread. It always
 * returns false, so the EditText still handles the touch normally.
 */
package renrotec.manager;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import renrotec.window.RenroTecManager;
import renrotec.window.FloatView;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final EditText editText;

    public final String tag;

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        EditText editText = this.editText;
        String tag = this.tag;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        // Action 0 is MotionEvent.ACTION_DOWN; moves and lifts are ignored.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        Intrinsics.checkNotNullParameter(editText, "editText");
        FloatView floatView = RenroTecManager.instance.getFloatView(tag);
        if (floatView != null) {
            // 32 is FLAG_NOT_TOUCH_MODAL. Assigning it replaces all earlier flags, including any
            // not-focusable flag, so the window can get input focus.
            floatView.getParams().flags = 32;
            floatView.getWindowManager().updateViewLayout(floatView.view, floatView.getParams());
        }
        // The delay lets the updated window layout apply before the keyboard is requested.
        new Handler(Looper.getMainLooper()).postDelayed(new EditTextFocusTask(editText), 100L);
        return false;
    }

    public EditTextTouchListener(EditText editText, String str) {
        this.editText = editText;
        this.tag = str;
    }
}
