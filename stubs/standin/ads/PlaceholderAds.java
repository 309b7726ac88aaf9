package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in: the placeholder creative that the stand-ins of the outside ad SDKs (stubs/com/bytedance, com/qq/e,
 * com/kwad, com/mbridge) load and show. Nothing is fetched: an ad is a solid panel with the network's name, and a
 * video is a timer of VIDEO_MS. Every callback is posted to the main thread, as the SDKs call back.
 */
public final class PlaceholderAds {
    public static final long VIDEO_MS = 5000;
    public static final long SPLASH_MS = 5000;
    public static final long EXPIRE_MS = 30 * 60 * 1000;
    public static final int CREATIVE_COLOR = 0xFF3A6EA5;
    /** The image of every placeholder ad (icon, picture, cover), shipped in the app's assets. */
    public static final String IMAGE_URL = "file:///android_asset/standin_ad.png";
    public static final int BUTTON_COLOR = 0xCC000000;

    private static Handler handler;

    private PlaceholderAds() {
    }

    public static synchronized Handler main() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        main().post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        main().postDelayed(task, delayMs);
    }

    /** The price a slot bids: fixed per slot, between 100 and 999 (cents per thousand shows). */
    public static int ecpm(String slotId) {
        return 100 + Math.abs(String.valueOf(slotId).hashCode() % 900);
    }

    public static boolean validSlot(String slotId) {
        return slotId != null && !slotId.trim().isEmpty();
    }

    public static View creative(Context context, String label) {
        TextView view = new TextView(context);
        view.setText("AD · " + label);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(CREATIVE_COLOR);
        view.setClickable(true);
        return view;
    }

    public static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(BUTTON_COLOR);
        button.setPadding(24, 12, 24, 12);
        button.setClickable(true);
        return button;
    }

    public interface Listener {
        void onShow();

        void onClick();

        /** A splash counts down: ms left, once a second. */
        void onTick(long msLeft);

        /** The video played to its end (a splash: the countdown ran out). */
        void onComplete();

        /** Closed by the user or, for a splash, at the end; completed tells whether onComplete came first. */
        void onClose(boolean completed);
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onShow() {
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onTick(long msLeft) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onClose(boolean completed) {
        }
    }

    /** A shown ad: a full-screen video page, a splash or a banner. */
    public static final class Showing {
        final Listener listener;
        final View creative;
        Dialog dialog;
        View root;
        boolean completed;
        boolean closed;

        Showing(View creative, Listener listener) {
            this.creative = creative;
            this.listener = listener;
            creative.setOnClickListener(v -> {
                if (!closed) {
                    listener.onClick();
                }
            });
        }

        public boolean isCompleted() {
            return completed;
        }

        public boolean isClosed() {
            return closed;
        }

        public View getView() {
            return root;
        }

        public void click() {
            creative.performClick();
        }

        public View getCreative() {
            return creative;
        }

        public void complete() {
            if (!closed && !completed) {
                completed = true;
                listener.onComplete();
            }
        }

        public void close() {
            if (closed) {
                return;
            }
            closed = true;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (root != null && root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            listener.onClose(completed);
        }
    }

    private static FrameLayout frame(Context context, View creative, TextView button) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(creative, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /** A video page over the activity: the video ends after VIDEO_MS; the close button works at any time. */
    public static Showing showVideo(Activity activity, String label, Listener listener) {
        Showing showing = new Showing(creative(activity, label), listener);
        TextView close = button(activity, "Close");
        close.setOnClickListener(v -> showing.close());
        showing.root = frame(activity, showing.creative, close);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(showing.root);
        dialog.setOnCancelListener(d -> showing.close());
        showing.dialog = dialog;
        dialog.show();
        post(() -> {
            if (!showing.closed) {
                listener.onShow();
            }
        });
        postDelayed(showing::complete, VIDEO_MS);
        return showing;
    }

    /** A splash in the container: counts down SPLASH_MS, then completes and closes; skip closes at once. */
    public static Showing showSplash(ViewGroup container, String label, Listener listener) {
        Context context = container.getContext();
        Showing showing = new Showing(creative(context, label), listener);
        TextView skip = button(context, "Skip");
        skip.setOnClickListener(v -> showing.close());
        showing.root = frame(context, showing.creative, skip);
        container.addView(showing.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (!showing.closed) {
                listener.onShow();
            }
        });
        for (long left = SPLASH_MS; left > 0; left -= 1000) {
            long msLeft = left;
            postDelayed(() -> {
                if (!showing.closed) {
                    listener.onTick(msLeft);
                }
            }, SPLASH_MS - left);
        }
        postDelayed(() -> {
            showing.complete();
            showing.close();
        }, SPLASH_MS);
        return showing;
    }

    /** A banner or native panel: the view to put on screen, with a close button. */
    public static Showing banner(Context context, String label, Listener listener) {
        Showing showing = new Showing(creative(context, label), listener);
        TextView close = button(context, "×");
        close.setOnClickListener(v -> showing.close());
        showing.root = frame(context, showing.creative, close);
        return showing;
    }

    /** A video for a native ad's media view: the creative alone, without a button. */
    public static Showing media(Context context, String label, Listener listener) {
        Showing showing = new Showing(creative(context, label), listener);
        showing.root = showing.creative;
        return showing;
    }

    /** Shown once the banner view is attached to a window. */
    public static void onAttached(Showing showing) {
        showing.root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    showing.listener.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
