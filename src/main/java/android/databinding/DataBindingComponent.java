package android.databinding;

/**
 * Normally generated into the app by the data-binding compiler (which this build does not run).
 * The app's layouts use no instance binding adapters, so it has no members; ViewDataBinding and
 * the generated *Binding classes refer to it.
 */
public interface DataBindingComponent {
}
