/*
 * Abstract binding for the main activity layout that exposes its chat panel, message input, list,
 * waiting panel, wait text and two buttons as final fields. ActivityMainBindingImpl fills them by
 * casting views from its mapped array.
 */
package app.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class ActivityMainBinding extends ViewDataBinding {

  public final Button btnCancel;

  public final Button btnRequest;

  public final EditText etMessage;

  public final LinearLayout layoutChat;

  public final LinearLayout layoutWait;

  public final RecyclerView recyclerView;

  public final TextView tvWaitMsg;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, Button btnCancel, Button btnRequest, EditText etMessage,
      LinearLayout layoutChat, LinearLayout layoutWait, RecyclerView recyclerView,
      TextView tvWaitMsg) {
    // The subclass passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.etMessage = etMessage;
    this.layoutChat = layoutChat;
    this.layoutWait = layoutWait;
    this.recyclerView = recyclerView;
    this.tvWaitMsg = tvWaitMsg;
  }
}
