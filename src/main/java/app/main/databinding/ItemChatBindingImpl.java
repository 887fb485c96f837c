/*
 * Concrete binding for the chat row layout. A static table gives each view with an id a slot, the
 * library's mapBindings fills a 7-slot array from the view tree, and the private constructor casts
 * those slots into the parent's fields. The layout has no variables or observable fields, so the
 * only state is dirtyFlags, guarded by this object's monitor: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChatBindingImpl extends ItemChatBinding {

    /**
     * Slot 0 is left for the root, so the six ids take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.layout_msg_left, 1);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.tv_msg_left, 2);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.tv_date_left, 3);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.layout_msg_right, 4);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.tv_date_right, 5);
        sViewsWithIds.put(com.dordabex.randomchat2.R.id.tv_msg_right, 6);
    }
    // views
    public final FrameLayout rootLayout;

    public ItemChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 7: six id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    private ItemChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order; for
        // example tvDateLeft takes slot 3, which the table assigns to R.id.tv_date_left.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The plain tag that AppDataBinderMapper matched has done its work and is cleared.
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding key lets the library find it from the root
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the new binding dirty so the first rebind runs and clears the flag.
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by the ids above
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count, SparseIntArray viewsWithIds) {
        // No layout is included in another, hence null.
        return ViewDataBinding.mapBindings(bindingComponent, root, count, null, viewsWithIds);
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones initial value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets to 0, so hasPendingBindings() is false until invalidateAll() is called.
        synchronized(this) {
            // No view is updated here, since nothing is bound.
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
