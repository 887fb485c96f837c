// Stand-in for the data binding runtime's ViewDataBinding, under the short names its callers use.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import d.i.d_2;

public abstract class ViewDataBinding {

    /** The root view of the bound layout. */
    public final View d_4;

    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.d_4 = root;
    }

    /** Writes the bound values into the views. */
    public abstract void a();

    /** Whether values are waiting to be written into the views. */
    public abstract boolean c();

    /** Writes the waiting values into the views. */
    public void d() {
        if (c()) {
            a();
        }
    }

    public static d_2 a(Object bindingComponent) {
        return (d_2) bindingComponent;
    }

    /**
     * Puts each view of the tree into its slot: the layout's root (tagged "layout/name_N") into
     * slot N, every view whose id is in viewsWithIds into the slot given there.
     */
    public static void a(d_2 bindingComponent, View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            String layoutTag = (String) tag;
            index = Integer.parseInt(layoutTag.substring(layoutTag.lastIndexOf('_') + 1));
        } else if (view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
