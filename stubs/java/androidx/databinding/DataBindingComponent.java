// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): the component
// interface that generated bindings pass through. This app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
