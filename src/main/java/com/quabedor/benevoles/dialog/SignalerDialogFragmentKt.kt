@file:JvmName("SignalerDialogFragmentKt")

package com.quabedor.benevoles.dialog

import com.quabedor.benevoles.databinding.FragmentSignalerDialogBinding

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"

/**
 * Assigned in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
 */
internal lateinit var binding :FragmentSignalerDialogBinding
