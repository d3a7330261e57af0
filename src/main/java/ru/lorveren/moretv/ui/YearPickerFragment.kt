/*
 * Shows two wheels over the bone's year lists and returns the chosen range through the bone's
 * callback. Each wheel's value is an index into its list, and both lists start with the newest
 * year. When either wheel stops with the start year after the end year, the other wheel scrolls to
 * that same year. Accept, abort and background taps all dismiss the bone.
 */
package ru.lorveren.moretv.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.shawnlin.numberpicker.NumberPicker

import com.elbenia.mobile.R

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.extensions.dismiss

class YearPickerFragment : BaseFragment<YearPickerBone>(), KodeinGlobalAware {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_year_picker, container, false)
    }

    private fun selectedYearFrom() = bone.yearsFrom[requireView().findViewById<NumberPicker>(R.id.year_from_picker).value]

    private fun selectedYearTo() = bone.yearsTo[requireView().findViewById<NumberPicker>(R.id.year_to_picker).value]

    /**
     * Wheel values run from 0 to size-1, each labelled with its year, so index 0 shows the current
     * year and the last index shows 1896.
     */
    private fun setupPicker(picker:NumberPicker, initialIndex:Int, array:List<Int>, onScrollStopped:()->Unit){
        with(picker){
            minValue = 0
            maxValue = array.size-1
            displayedValues = array.map { it.toString() }.toTypedArray()
            wrapSelectorWheel = false
            value = initialIndex
            // once scrolling stops with "from" after "to", let the caller realign the other picker
            setOnScrollListener { numberPicker, scrollState ->
                if (scrollState == 0){
                    // Reads both wheels' current values, so the check is the same whichever wheel
                    // stopped.
                    if (selectedYearFrom()>selectedYearTo()){
                        onScrollStopped()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById(R.id.year_from_picker) as NumberPicker){
            setupPicker(this, bone.yearFromIndex, bone.yearsFrom){
                val toPicker = requireView().findViewById(R.id.year_to_picker) as NumberPicker
                // Both lists hold the same years in the same order, so the found index equals the
                // start wheel's index, e.g. start index 3 scrolls the end wheel to 3.
                toPicker.smoothScrollToPosition(bone.yearsTo.indexOfFirst { it == selectedYearFrom() })
            }
        }

        with(requireView().findViewById(R.id.year_to_picker) as NumberPicker){
            setupPicker(this, bone.yearToIndex, bone.yearsTo){
                val fromPicker = requireView().findViewById(R.id.year_from_picker) as NumberPicker
                fromPicker.smoothScrollToPosition(bone.yearsFrom.indexOfFirst { it == selectedYearTo() })
            }
        }

        requireView().findViewById<FrameLayout>(R.id.background).setOnClickListener {
            bone.dismiss()
        }

        requireView().findViewById<TextView>(R.id.abort).setOnClickListener {
            bone.dismiss()
        }

        requireView().findViewById<TextView>(R.id.accept).setOnClickListener {
            // Indexes map back through the lists, e.g. start index 5 and end index 2 give a range
            // from five to two years before the current year.
            val yearFrom = bone.yearsFrom[requireView().findViewById<NumberPicker>(R.id.year_from_picker).value]
            val yearTo = bone.yearsTo[requireView().findViewById<NumberPicker>(R.id.year_to_picker).value]
            bone.callback(IntRange(yearFrom, yearTo))
            bone.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
