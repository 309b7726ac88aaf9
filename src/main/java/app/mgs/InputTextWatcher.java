/*
 * Keeps a send button's enabled state and color in step with whether the message field holds any
 * non-blank text, rechecking after every edit.
 */
package app.mgs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovan.ant.R;

public final class InputTextWatcher implements TextWatcher
{
    public final EditText input;
    public final TextView sendButton;
    public final MgsFloatBall floatBallView;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Send button is only enabled when the input is not blank
        if (kotlin.text.StringsKt.isBlank(input.getText().toString()))
        {
            sendButton.setEnabled(false);
            sendButton.setTextColor(floatBallView.metaApp.getResources().getColor(R.color.color_C5C4C4));
        }
        else
        {
            sendButton.setEnabled(true);
            sendButton.setTextColor(floatBallView.metaApp.getResources().getColor(R.color.color_FF8A3F));
        }
    }

    /**
     * The check runs only after each change; this callback and the next one do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
    {
    }

    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4)
    {
    }

    public InputTextWatcher(EditText input, TextView sendButton, MgsFloatBall floatBall)
    {
        this.input = input;
        this.sendButton = sendButton;
        floatBallView = floatBall;
    }
}
