package com.ly123.tes.mgs.im.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.chat.emoticon.EmojiTab;
import app.chat.ui.extension.DefaultExtensionComponent;
import app.chat.ui.extension.EmojiTextWatcher;
import app.chat.ui.extension.ExtensionKeyListener;
import app.chat.ui.extension.ExtensionListener;
import app.chat.ui.extension.ExtensionManager;
import app.chat.ui.extension.ExtensionRunnable;
import app.chat.ui.extension.ExtensionVisibilityRunnable;
import app.chat.ui.extension.InputHandler;
import app.chat.ui.extension.PanelView;
import app.chat.ui.extension.PhotoClickListener;
import app.chat.ui.extension.SendClickListener;
import app.chat.ui.extension.VideoClickListener;

import com.ly123.tes.mgs.im.R;

/**
 * The chat input bar: the text box, the send key, the photo, video and emoji keys, and the emoji panel that the
 * registered input handlers fill.
 */
public class RongExtension extends LinearLayout {
    public EditText editText;
    public ImageView sendToggle;
    public ImageView emoticonToggle;
    public ExtensionListener extensionListener;
    public final PanelView panelView = new PanelView();
    private FrameLayout panelContainer;
    private boolean attached;

    public RongExtension(Context context) {
        super(context);
        init(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_ext_extension_bar, this, true);
        editText = findViewById(R.id.rc_edit_text);
        sendToggle = findViewById(R.id.rc_send_toggle);
        emoticonToggle = findViewById(R.id.rc_emoticon_toggle);
        panelContainer = findViewById(R.id.rc_ext_panel);
        panelView.view = panelContainer;
        editText.addTextChangedListener(new EmojiTextWatcher(this));
        editText.setOnKeyListener(new ExtensionKeyListener(this));
        editText.setOnClickListener(v -> {
            panelView.setVisibility(GONE);
            if (extensionListener != null) {
                extensionListener.onEditTextClick(editText);
            }
        });
        sendToggle.setOnClickListener(new SendClickListener(this));
        findViewById(R.id.rc_photo_toggle).setOnClickListener(new PhotoClickListener(this));
        findViewById(R.id.rc_video_toggle).setOnClickListener(new VideoClickListener(this));
        emoticonToggle.setOnClickListener(v -> {
            boolean show = panelContainer.getVisibility() != VISIBLE;
            if (show) {
                hideKeyboard();
                postDelayed(new ExtensionVisibilityRunnable(this), 100);
            } else {
                panelView.setVisibility(GONE);
            }
            panelView.active = show;
            if (extensionListener != null) {
                extensionListener.onEmoticonToggleClick(v, panelContainer);
                extensionListener.onExtensionExpanded(show ? panelContainer.getHeight() : 0);
            }
        });
    }

    public void setExtensionListener(ExtensionListener listener) {
        this.extensionListener = listener;
    }

    public EditText getInputEditText() {
        return editText;
    }

    /**
     * Shows the panel again if it was open, after the bar has been laid out anew.
     */
    public void refresh() {
        panelView.setVisibility(panelView.active ? VISIBLE : GONE);
        requestLayout();
    }

    public void collapseExtension() {
        panelView.active = false;
        panelView.setVisibility(GONE);
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attached) {
            return;
        }
        attached = true;
        for (InputHandler handler : ExtensionManager.listeners) {
            handler.attach(this);
            for (EmojiTab tab : handler.createItems()) {
                View view = tab.createView(getContext());
                panelContainer.addView(view);
            }
        }
        post(new ExtensionRunnable(new DefaultExtensionComponent(), this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!attached) {
            return;
        }
        attached = false;
        panelContainer.removeAllViews();
        for (InputHandler handler : ExtensionManager.listeners) {
            handler.detach();
        }
    }
}
