package androidx.databinding;

/**
 * Normally generated: the app declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
