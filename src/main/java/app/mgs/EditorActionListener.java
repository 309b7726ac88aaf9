/*
 * Handles the soft keyboard's send action for a message box: it hides the keyboard, then sends the
 * text through MgsFloatBall.sendInputMessage.
 */
package app.mgs;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.box.util.extension.ViewExtKt;

public final class EditorActionListener implements TextView.OnEditorActionListener
{
    public final EditText input;
    public final MgsFloatBall floatBallView;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // 4 == EditorInfo.IME_ACTION_SEND
        if (actionId == 4)
        {
            ViewExtKt.hideKeyboard(input);
            // Returns the send result as the handled flag; any other action returns false, so the
            // editor's default handling still runs.
            return MgsFloatBall.sendInputMessage(floatBallView, input);
        }
        return false;
    }

    public EditorActionListener(EditText input, MgsFloatBall floatBall)
    {
        this.input = input;
        floatBallView = floatBall;
    }
}
