/*
 * Binds MainActivity's menuContainer and mainFragmentContainer to views looked up by id in the
 * source view, and unbind nulls them again. Unbind can succeed only once: it clears target, so a
 * second call throws IllegalStateException.
 */
package com.pelsaren.qchsqs.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelsaren.qchsqs.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'menuContainer'", LinearLayout.class);
    target.mainFragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mainFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuContainer = null;
    target.mainFragmentContainer = null;
  }
}
