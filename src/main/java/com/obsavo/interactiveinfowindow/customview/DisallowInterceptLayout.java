/*
 * A FrameLayout that, while flag g is set, asks its parent on every dispatched touch event not to
 * intercept. That request travels up through the ancestors, so gestures stay with this layout's
 * children even when a scrolling ancestor would claim them. Clearing the flag only stops further
 * requests, and the touch dispatch itself is unchanged.
 */
package com.obsavo.interactiveinfowindow.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class DisallowInterceptLayout extends FrameLayout {
  public boolean g = false;

  public DisallowInterceptLayout(Context context) {
    super(context);
  }

  public DisallowInterceptLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DisallowInterceptLayout(Context context, AttributeSet attrs, int
      defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public DisallowInterceptLayout(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setDisallowParentIntercept(boolean disallow) {
    g = disallow;
  }

  @Override public final boolean dispatchTouchEvent(MotionEvent event) {
    // With g true here, the call always passes true.
    if (g) {
      ViewParent parent = getParent();
      if (parent != null) {
        parent.requestDisallowInterceptTouchEvent(g);
      }
    }
    return super.dispatchTouchEvent(event);
  }
}
