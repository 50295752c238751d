package com.quabedor.benevoles.utils

/**
 * One overload passes positions, the other passes display names, and both carry the step that was
 * dismissed.
 */
interface DismissListener {
    fun onDismiss(governorateId: Int, cityId: Int, stepNumber: Int)
    fun onDismiss(regionName: String, cityName: String, stepNumber: Int)

}
