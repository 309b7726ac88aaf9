/*
 * A LinearLayout that tracks the on-screen bounds of its tv_move child. On every touch dispatch it
 * turns dragging on or off for the floating window tagged "EventPreview", depending on whether the
 * touch falls inside those bounds. After each layout pass, onLayout copies fresh bounds into the
 * lazily created moveRect, so the touch test always uses the latest position.
 */
package com.meta.analytics.preivew;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lzf.easyfloat.core.FloatingWindowHelper;
import com.lzf.easyfloat.core.FloatingWindowManager;
import app.preview.PreviewLayoutGetter;
import kotlin.LazyKt;

import com.lzf.easyfloat.data.FloatConfig;
import com.meta.analytics.R;

import kotlin.Lazy;

public final class PreviewLayout extends LinearLayout {

   public PreviewLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet, 0);
   }

   public static final Rect fetchCurrMoveRect(PreviewLayout layout) {
      return layout.getCurrMoveRect();
   }

   private final Rect getCurrMoveRect() {
      View findViewById = findViewById(R.id.tv_move);
      Rect rect = new Rect();
      // getGlobalVisibleRect fills the rect with the visible part of tv_move in global
      // coordinates, and each call returns a new Rect.
      findViewById.getGlobalVisibleRect(rect);
      return rect;
   }

   public final Rect getMoveRect() {
      // The first call creates the Rect through the Lazy. Later calls return that same instance,
      // which onLayout updates in place.
      return (Rect) moveRect.getValue();
   }

   // The floating window can only be dragged while the touch is inside the move area
   @Override
   public boolean dispatchTouchEvent(MotionEvent motionEvent) {
      boolean contains = getMoveRect().contains((int) motionEvent.getX(), (int) motionEvent.getY());
      FloatConfig floatConfig = null;
      // If no helper is registered under this tag, the drag setting is left untouched.
      FloatingWindowHelper eventPreviewView = FloatingWindowManager.INSTANCE.getHelper("EventPreview");
      if (eventPreviewView != null) {
         floatConfig = eventPreviewView.config;
      }
      if (floatConfig != null) {
         floatConfig.setDragEnable(contains);
      }
      return super.dispatchTouchEvent(motionEvent);
   }

   @Override
   public void onLayout(boolean z, int i, int i2, int i3, int i4) {
      super.onLayout(z, i, i2, i3, i4);
      // Copies into the cached Rect rather than replacing it, so getMoveRect keeps returning one
      // object that holds the current bounds.
      getMoveRect().set(getCurrMoveRect());
   }

   /**
    * Built on first access by PreviewLayoutGetter, which receives this layout.
    */
   public final Lazy moveRect = LazyKt.lazy(new PreviewLayoutGetter(this));

}
