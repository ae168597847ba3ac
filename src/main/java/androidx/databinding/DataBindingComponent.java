package androidx.databinding;

/**
 * The generator's component interface; the app declares no binding adapters that need one.
 */
public interface DataBindingComponent {
}
