/*
 * Maps the app's layout resource ids to generated binding classes for the data binding library.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag matches the expected "layout/<name>_0" string, and builds the
 * matching Impl. getLayoutId goes the other way, from tag to resource id. collectDependencies adds
 * the library's base adapters mapper to the set of mappers consulted.
 */
package app.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.databinding.ActivityMainBindingImpl;
import app.main.databinding.ItemChatBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as "not this mapper's layout".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ITEMCHAT = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordabex.randomchat2.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordabex.randomchat2.R.layout.item_chat, LAYOUT_ITEMCHAT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout outside the table this yields 0, so the method skips to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // The tag is what selects the binding class, so a view without one cannot be
                // bound.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    // A known layout whose tag does not match throws instead of returning null.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHAT: {
                    if ("layout/item_chat_0".equals(tag)) {
                        return new ItemChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper has no binding for the given layout id.
        return null;
    }

    /**
     * This multi-root variant returns null or throws on every path: it checks the first view's tag
     * and builds nothing, since neither layout is handled here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
                int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_main_0".equals(tag)) {
            return com.dordabex.randomchat2.R.layout.activity_main;
        }
        if ("layout/item_chat_0".equals(tag)) {
            return com.dordabex.randomchat2.R.layout.item_chat;
        }
        // 0 is returned for any tag that names neither layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables, so no id has a name here.
        return null;
    }
}
