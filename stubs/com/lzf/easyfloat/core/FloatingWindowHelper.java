/* Stand-in for EasyFloat's floating window: adds the configured layout to the WindowManager and moves it when dragged. */
package com.lzf.easyfloat.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.widget.ParentFrameLayout;

public class FloatingWindowHelper {
    public interface CreateCallback {
        void onCreate(boolean success);
    }

    public final Context context;
    public final FloatConfig config;
    public ParentFrameLayout frameLayout;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    public FloatingWindowHelper(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    public void createWindow(CreateCallback callback) {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            if (context instanceof Activity && config.getShowPattern() == ShowPattern.CURRENT_ACTIVITY) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            } else {
                params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.gravity = (config.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == 0
                    ? config.getGravity() | Gravity.START : config.getGravity();
            params.width = config.getWidthMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = config.getHeightMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.x = config.getOffsetPair().getFirst();
            params.y = config.getOffsetPair().getSecond();

            frameLayout = new ParentFrameLayout(context, config);
            frameLayout.setTag(config.getFloatTag());
            View content = config.getLayoutView();
            if (content != null) {
                frameLayout.addView(content);
            } else {
                content = LayoutInflater.from(context).inflate(config.getLayoutId(), frameLayout, false);
                frameLayout.addView(content);
            }
            frameLayout.setTouchListener(new DragListener());
            windowManager.addView(frameLayout, params);
            if (config.getInvokeView() != null) {
                config.getInvokeView().invoke(content);
            }
            callback.onCreate(true);
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(true, null, content);
            }
        } catch (RuntimeException e) {
            callback.onCreate(false);
            if (config.getCallbacks() != null) {
                config.getCallbacks().createdResult(false, e.toString(), null);
            }
        }
    }

    void remove() {
        if (frameLayout != null && windowManager != null) {
            try {
                windowManager.removeView(frameLayout);
            } catch (RuntimeException ignored) {
                // Already gone with its activity.
            }
        }
        frameLayout = null;
    }

    private final class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                        return false;
                    }
                    dragging = true;
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(frameLayout, params);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && config.getSidePattern() == SidePattern.RESULT_HORIZONTAL && !config.getWidthMatch()) {
                        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                        params.x = params.x + frameLayout.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - frameLayout.getWidth();
                        windowManager.updateViewLayout(frameLayout, params);
                    }
                    boolean wasDragging = dragging;
                    dragging = false;
                    return wasDragging;
                default:
                    return dragging;
            }
        }
    }
}
