package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 belongs to the root, so these ids use 1
     * to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.layout_chat, 1);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.recyclerView, 2);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.et_message, 3);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.layout_wait, 4);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.tv_wait_msg, 5);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.btn_request, 6);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.btn_cancel, 7);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.adView, 8);
    }
    // views
    public final LinearLayout rootLayout;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight ids at 1 to 8. A smaller count would put
        // bindings[8] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot given to that view's id above, or the cast fails or
        // binds the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by the ids above
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count, SparseIntArray viewsWithIds) {
        // No layout is included in another, hence null.
        return ViewDataBinding.mapBindings(bindingComponent, root, count, null, viewsWithIds);
    }

    /**
     * The flag is set under the lock before requestRebind() runs, so hasPendingBindings() already
     * reports pending work.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see flag writes made by invalidateAll() and executeBindings() on
        // other threads.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit. hasPendingBindings() then returns false until invalidateAll() runs
        // again.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound.
        return false;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
