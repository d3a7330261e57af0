package ru.lorveren.moretv.common.widgets_new.widgets

open class WidgetComponent (
    private val nestedComponents: List<WidgetComponent> = listOf()
) {

    val componentsInclusive: List<WidgetComponent>
        get() {
            // Holds only this component and its direct children, without deeper ones.
            return listOf(this) + nestedComponents
        }

    fun <ComponentType: WidgetComponent> getComponents(): List<ComponentType> {
        val components = ArrayList<ComponentType>()
        // The cast is unchecked, so this component is always collected
        @Suppress("UNCHECKED_CAST")
        (this as? ComponentType)?.let { components.add(it) }
        // Depth-first order: this component, then each child's subtree in list order. getComponent
        // takes the first of these.
        components.addAll(nestedComponents.flatMap { it.getComponents<ComponentType>() })
        return components
    }

    fun <ComponentType: WidgetComponent> getComponent(): ComponentType? {
        return getComponents<ComponentType>().firstOrNull()
    }
}
