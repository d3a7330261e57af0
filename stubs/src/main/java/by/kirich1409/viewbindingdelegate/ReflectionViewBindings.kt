// Stand-in for the reflection part of ViewBindingPropertyDelegate ("-full"), written from this project's callers:
// CreateMethod and the viewBinding(CreateMethod) / viewBinding(Class, CreateMethod) forms for fragments and
// activities. The served -core and -noreflection jars hold the rest.
package by.kirich1409.viewbindingdelegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** How the binding is made: bound to the existing view, or inflated anew. */
enum class CreateMethod { BIND, INFLATE }

/** A binding made by the generated static bind(View) or inflate(LayoutInflater, ViewGroup?, Boolean), kept until
 *  the lifecycle that owned it ends. */
private class ReflectionViewBindingProperty<R : Any, T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val createMethod: CreateMethod,
    private val view: (R) -> View,
    private val inflater: (R) -> LayoutInflater,
    private val lifecycle: (R) -> Lifecycle,
    private val onViewDestroyed: (T) -> Unit,
) : ViewBindingProperty<R, T> {
    private var binding: T? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        binding?.let { return it }
        val made = when (createMethod) {
            CreateMethod.BIND -> bindingClass.getMethod("bind", View::class.java).invoke(null, view(thisRef))
            CreateMethod.INFLATE -> bindingClass
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater(thisRef), null, false)
        }
        val created = bindingClass.cast(made)!!
        // made after its lifecycle ended (in a fragment's onDestroyView): not kept, as no onDestroy would clear it
        if (lifecycle(thisRef).currentState == Lifecycle.State.DESTROYED) return created
        binding = created
        lifecycle(thisRef).addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (binding === created) clear()
            }
        })
        return created
    }

    override fun clear() {
        binding?.let(onViewDestroyed)
        binding = null
    }
}

/** The fragment's view lifecycle when it has one (also while in onCreateView), else its own. */
private fun Fragment.bindingLifecycle(): Lifecycle = runCatching { viewLifecycleOwner.lifecycle }.getOrElse { lifecycle }

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND,
    onViewDestroyed: (T) -> Unit = {}
): ViewBindingProperty<Fragment, T> = ReflectionViewBindingProperty(
    viewBindingClass, createMethod, Fragment::requireView, Fragment::getLayoutInflater, Fragment::bindingLifecycle,
    onViewDestroyed
)

inline fun <reified T : ViewBinding> Fragment.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<Fragment, T> = viewBinding(T::class.java, createMethod)

/** BIND binds the content view set with setContentView. */
fun <T : ViewBinding> ComponentActivity.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<ComponentActivity, T> = ReflectionViewBindingProperty(
    viewBindingClass, createMethod,
    { it.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) }, Activity::getLayoutInflater, { it.lifecycle },
    {}
)

inline fun <reified T : ViewBinding> ComponentActivity.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<ComponentActivity, T> = viewBinding(T::class.java, createMethod)
