// Stand-in for the data binding runtime's mapper from a layout id to its binding class.
package d.i;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class b {

    public abstract ViewDataBinding a(d_2 bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding a(d_2 bindingComponent, View[] views, int layoutId);

    /** The mappers this one needs beside it. */
    public abstract List<b> a();
}
