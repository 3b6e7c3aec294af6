/*
 * Connects EditorActvity's views and click handlers. The constructor looks up the two fields and
 * the eight menu views in the source view, and the library lookup throws if a view is missing or
 * of the wrong type. Each menu view gets a debouncing listener that calls the matching onNClick
 * method, so a click arriving too soon after another is dropped. unbind clears the fields and the
 * listeners, and it throws if called a second time.
 */
package age.old.faceapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditorActvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EditorActvity target;

  /**
   * The eight menu views are kept so unbind can remove their listeners.
   */
  private View menuItem1View;
  private View menuItem2View;
  private View menuItem3View;
  private View menuItem4View;
  private View menuItem5View;
  private View menuItem6View;
  private View menuItem7View;
  private View menuItem8View;

  @UiThread
  public EditorActvity_ViewBinding(EditorActvity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActvity_ViewBinding(final EditorActvity target, View source) {
    this.target = target;

    // The description string appears in the exception message when the view is missing or has
    // another type.
    target.img_edit = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'img_edit'", ImageView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", RelativeLayout.class);
    View view;
    // Each menu view is stored before its listener is set, so unbind can reach every view it
    // wired.
    view = Utils.findRequiredView(source, R.id.menu_item_1, "method 'on1Click'");
    menuItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_2, "method 'on2Click'");
    menuItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_3, "method 'on3Click'");
    menuItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_4, "method 'on4Click'");
    menuItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_5, "method 'on5Click'");
    menuItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_6, "method 'on6Click'");
    menuItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_7, "method 'on7Click'");
    menuItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on7Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_8, "method 'on8Click'");
    menuItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on8Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorActvity target = this.target;
    // A second call finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_edit = null;
    target.error_view = null;

    menuItem1View.setOnClickListener(null);
    menuItem1View = null;
    menuItem2View.setOnClickListener(null);
    menuItem2View = null;
    menuItem3View.setOnClickListener(null);
    menuItem3View = null;
    menuItem4View.setOnClickListener(null);
    menuItem4View = null;
    menuItem5View.setOnClickListener(null);
    menuItem5View = null;
    menuItem6View.setOnClickListener(null);
    menuItem6View = null;
    menuItem7View.setOnClickListener(null);
    menuItem7View = null;
    menuItem8View.setOnClickListener(null);
    menuItem8View = null;
  }
}
