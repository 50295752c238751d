/*
 * Shows the request detail screen by inflating request_detail_fragment and getting a
 * RequestDetailViewModel once the activity is created.
 */
package com.quabedor.benevoles.ui.requestdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quabedor.benevoles.R

class RequestDetailFragment : Fragment() {

    companion object {
        fun newInstance() = RequestDetailFragment()
    }

    private lateinit var viewModel: RequestDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.request_detail_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance outlives configuration changes of this
        // fragment.
        viewModel = ViewModelProvider(this).get(RequestDetailViewModel::class.java)
    }

}
