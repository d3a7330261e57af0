// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling

/**
 * Pages of titled bones; each page is its bone's fragment (made by the bone's seed when it has none).
 */
@Suppress("DEPRECATION")
class BonesFragmentPagerAdapter(
    manager: FragmentManager,
    private val tabs: List<Pair<String, Bone>>
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].first

    @Suppress("UNCHECKED_CAST")
    override fun getItem(position: Int): Fragment {
        val bone = tabs[position].second
        val sibling = bone.sibling ?: bone.seed?.invoke()?.also {
            (it as BoneSibling<Bone>).bone = bone
            bone.sibling = it
        }
        return sibling as? Fragment ?: error("bone ${bone::class.java.name} has no fragment")
    }
}
