/*
 * Fills the activity's view fields from a source view and sends taps on the cancel, confirm and
 * search buttons to its onClick. Each required view is looked up by id and cast to the field's
 * type, and a view that is missing or of the wrong type is reported along with the field name
 * given here. The click listeners are debouncing ones, so a second tap that comes too soon is
 * ignored. unbind clears every field and listener, and only works once.
 */
package com.pelsaren.qchsqs.ui.map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class ChooseAddressMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private ChooseAddressMapActivity target;

  /**
   * Kept so that unbind can detach this button's click listener.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  private View searchBtnView;

  public ChooseAddressMapActivity_ViewBinding(final ChooseAddressMapActivity target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.addressRecyclerView = Utils.findRequiredViewAsType(source, R.id.address_recyclerView, "field 'addressRecyclerView'", RecyclerView.class);
    target.datasView = Utils.findRequiredViewAsType(source, R.id.datas_view, "field 'datasView'", LinearLayout.class);
    // Found once as a plain View so that the same object gets both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", SuperTextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", SuperTextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'locationTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressMapActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.searchEdit = null;
    target.addressRecyclerView = null;
    target.datasView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.topView = null;
    target.searchBtn = null;
    target.locationTxt = null;

    // Each stored button view loses its listener, so later taps no longer reach the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
