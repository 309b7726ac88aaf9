package unnamed;

import android.view.View;

import app.preview.EventPreview;

import com.lzf.easyfloat.core.FloatingWindowManager;

/**
 * The close and clear buttons of the event preview window.
 */
public enum EventPreviewClickListener implements View.OnClickListener {
    CLOSE {
        @Override
        public void onClick(View view) {
            FloatingWindowManager.INSTANCE.dismiss("EventPreview", true);
            EventPreview.enabled = false;
            if (EventPreview.onDismiss != null) {
                EventPreview.onDismiss.invoke();
            }
        }
    },
    CLEAR {
        @Override
        public void onClick(View view) {
            EventPreview.events.clear();
            EventPreview.applyFilter(EventPreview.INSTANCE);
        }
    }
}
