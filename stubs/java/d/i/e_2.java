// Stand-in for the data binding runtime's DataBindingUtil: binds inflated layouts through the
// app's mapper and the mappers that it names.
package d.i;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.main.AppDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    /** The default binding component. */
    public static d_2 b = null;

    public static final List<b> mappers = new ArrayList<>();

    static {
        add(new AppDataBinderMapper());
    }

    public static void add(b mapper) {
        for (b known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (b dependency : mapper.a()) {
            add(dependency);
        }
    }

    /** Binds the views that were added to parent from index startChildren on. */
    public static ViewDataBinding a(d_2 bindingComponent, ViewGroup parent, int startChildren, int layoutId) {
        View[] views = new View[parent.getChildCount() - startChildren];
        for (int i = 0; i < views.length; i++) {
            views[i] = parent.getChildAt(startChildren + i);
        }
        return bind(bindingComponent, views, layoutId);
    }

    /** Inflates layoutId and binds it. */
    public static ViewDataBinding a(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
            d_2 bindingComponent) {
        if (parent != null && attachToParent) {
            int startChildren = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            return a(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, new View[] {inflater.inflate(layoutId, parent, false)}, layoutId);
    }

    private static ViewDataBinding bind(d_2 bindingComponent, View[] views, int layoutId) {
        for (b mapper : mappers) {
            ViewDataBinding binding = views.length == 1 ? mapper.a(bindingComponent, views[0], layoutId)
                    : mapper.a(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
