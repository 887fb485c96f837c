// Stand-in for the mapper of the data binding library's own adapters; none of its layouts is used
// here, so it binds nothing.
package d.i.g.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import d.i.d_2;

import java.util.Collections;
import java.util.List;

public class a extends d.i.b {

    @Override
    public ViewDataBinding a(d_2 bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(d_2 bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public List<d.i.b> a() {
        return Collections.emptyList();
    }
}
