/*
 * Shows the calendar layout as a centered, untitled dialog that tapping outside or pressing back
 * cannot dismiss, so only code inside the dialog can close it.
 */
package com.lorretra.iband_new.activity.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.lorretra.iband_new.R

class CalendarDialogFragment : DialogFragment(){
    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog is null when the fragment is used without a dialog, so the lock-in settings
        // are applied only when one exists.
        if (dialog!=null){
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)//点击空白区域不消失
            dialog!!.setCancelable(false)//点击返回无效
        }
        rootView = inflater.inflate(layoutRes, container, false)
        return rootView
    }

    private val layoutRes get() = R.layout.fragment_calendar
}
