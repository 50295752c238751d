/*
 * A callback whose two overloads report either two integer ids or two names, each together with a
 * step number.
 */
package com.quabedor.benevoles.utils

interface DismissListener {
    fun onDismiss(governorateId: Int, cityId: Int, stepNumber: Int)
    fun onDismiss(sectorName: String, serviceName: String, stepNumber: Int)

}
