/*
 * A view model that holds no state; RequestDetailFragment obtains it.
 */
package com.quabedor.benevoles.ui.requestdetail

import androidx.lifecycle.ViewModel

class RequestDetailViewModel : ViewModel() {
}
