/*
 * Builds the window LayoutParams for a popup from an integer layout type. A shared instance is
 * available through SingletonHolder. The constructor ignores its options, so every instance
 * behaves the same.
 */
package app.evlarex.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

public final class PopupLayoutFactory {

    public static class SingletonHolder {
        /**
         * A nested holder class, so the instance is created when the holder class is first
         * initialised.
         */
        public static PopupLayoutFactory INSTANCE = new PopupLayoutFactory(null);
    }

    public PopupLayoutFactory(PopupConfig options) {
    }

    /**
     * Handles types 3, 2, -1, 0 and 1. Any other value gets default params with only the pixel
     * format set.
     */
    public WindowManager.LayoutParams createLayoutParams(Context context, int layoutType) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        switch (layoutType) {
            // Full screen and centred. NOT_TOUCH_MODAL lets touches outside the view reach the
            // windows behind it, and WATCH_OUTSIDE_TOUCH still reports them.
            case 3: {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                layoutParams.gravity = Gravity.CENTER;
                break;
            }
            // Same as type 3, but anchored to the top-start corner.
            case 2: {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                break;
            }
            // Full screen with FLAG_FULLSCREEN only. No type is set, so the default application
            // window type applies, and without NOT_FOCUSABLE the window can take focus.
            case -1:
                layoutParams.y = 0;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                break;
            // Sized to its content and not focusable, so key input stays with the window
            // underneath. The y offset is 27dp rounded to pixels: at density 3.0 it is (int)(81 +
            // 0.5) = 81.
            case 0: {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.y = (int) (context.getResources().getDisplayMetrics().density * 27.0F + 0.5F);
                break;
            }
            // Same as type 0 but 75dp down: at density 2.0 it is (int)(150 + 0.5) = 150 pixels.
            case 1: {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                layoutParams.gravity = Gravity.TOP | Gravity.START;
                layoutParams.y = (int) (context.getResources().getDisplayMetrics().density * 75.0F + 0.5F);
                break;
            }
        }
        // Applied to every type so that translucent pixels are kept.
        layoutParams.format = PixelFormat.RGBA_8888;
        return layoutParams;
    }

}
