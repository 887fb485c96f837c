package androidx.databinding;

/** What a binding hands to its adapters; no adapter of this app needs anything from it. */
public interface DataBindingComponent {
}
