// Stand-in for the data binding library's resource ids.
package d.i.g;

public final class a {
    /** The key under which a root view keeps its binding. */
    public static final int dataBinding = com.dordabex.randomchat2.R.id.dataBinding;
}
