/*
 * Inflates activity_female_setting_menu as its content view and adds no other behavior.
 */
package com.lorretra.iband_new.activity.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorretra.iband_new.R

class FemaleSettingMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_female_setting_menu)

    }
}
