/*
 * Finds the search view and list view in the given root view and assigns them to the activity's
 * fields, failing if either id is missing or has the wrong type. unbind clears both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.obvivio.mp3download2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lapism.searchview.SearchView;

public class DSDEfwfeNxActivity_ViewBinding<T extends DSDEfwfeNxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DSDEfwfeNxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchViewsdf, "field 'searchview'", SearchView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.listviewewfwe, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchview = null;
    target.list = null;

    this.target = null;
  }
}
