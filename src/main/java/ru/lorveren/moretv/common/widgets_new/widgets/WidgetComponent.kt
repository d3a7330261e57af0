/*
 * Tree of components in which each node lists its nested children. Queries by type walk the tree
 * depth-first, putting each node before its descendants.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

open class WidgetComponent (
    private val nestedComponents: List<WidgetComponent> = listOf()
) {

    val componentsInclusive: List<WidgetComponent>
        get() {
            return listOf(this) + nestedComponents
        }

    inline fun <reified ComponentType: WidgetComponent> getComponents(): List<ComponentType> =
        getComponents(ComponentType::class.java)

    /**
     * Example: a widget nested over [dataSource, viewSource] asked for DataSource returns the data
     * source plus any DataSource nested inside either child.
     */
    fun <ComponentType: WidgetComponent> getComponents(type: Class<ComponentType>): List<ComponentType> {
        val components = ArrayList<ComponentType>()
        // Only a component of the asked type is collected
        if (type.isInstance(this)) components.add(type.cast(this))
        components.addAll(nestedComponents.flatMap { it.getComponents(type) })
        return components
    }

    inline fun <reified ComponentType: WidgetComponent> getComponent(): ComponentType? {
        return getComponents<ComponentType>().firstOrNull()
    }
}
