@file:JvmName("SignalerDialogFragmentKt")

package com.quabedor.benevoles.dialog

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
