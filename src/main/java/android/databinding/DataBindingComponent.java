package android.databinding;

/**
 * The app's binding component: none of its layouts uses an instance binding adapter, so it has no
 * getters (data binding's generated part, written by hand).
 */
public interface DataBindingComponent {
}
