/*
 * Abstract binding for one chat list row. The row holds a left and a right LinearLayout, and each
 * contains a message TextView and a date TextView. All six are exposed as final fields that
 * ItemChatBindingImpl supplies.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordabex.randomchat2.R;

public abstract class ItemChatBinding extends ViewDataBinding {

  public final LinearLayout layoutMsgLeft;

  public final LinearLayout layoutMsgRight;

  public final TextView tvDateLeft;

  public final TextView tvDateRight;

  public final TextView tvMsgLeft;

  public final TextView tvMsgRight;

  public ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMsgLeft, LinearLayout layoutMsgRight, TextView tvDateLeft,
      TextView tvDateRight, TextView tvMsgLeft, TextView tvMsgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMsgLeft = layoutMsgLeft;
    this.layoutMsgRight = layoutMsgRight;
    this.tvDateLeft = tvDateLeft;
    this.tvDateRight = tvDateRight;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
  }

  /**
   * Inflates R.layout.item_chat through the data binding library and returns the binding for it.
   * attachToRoot follows the usual LayoutInflater rules for root.
   */
  public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_chat, root, attachToRoot);
  }
}
