package android.databinding;

/**
 * What the data binding compiler would generate, written by hand: the 1.3.1 runtime only passes
 * it around, so it has no members.
 */
public interface DataBindingComponent {
}
