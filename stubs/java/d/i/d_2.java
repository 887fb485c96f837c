// Stand-in for the data binding runtime's binding component: what a binding hands to its adapters.
package d.i;

public interface d_2 {
}
