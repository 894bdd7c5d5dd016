package androidx.databinding;

/**
 * The component the binding classes are handed; empty, as the app has no binding adapters.
 * (The data binding build step would generate it.)
 */
public interface DataBindingComponent {
}
