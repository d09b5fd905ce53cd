/*
 * Hosts the discount screen by taking the discount id from a deep link path or the launching
 * intent and handing it to a DiscountFragment in the content view.
 */
package com.dorteno.app.ui.home.discount

import android.os.Bundle
import com.dorteno.app.BaseActivity

class DiscountActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deep link carries the discount id in its path
        intent.data?.let { uri ->
            val regex = Regex("""/discount/zone/(\d+)""")
            val pattern = regex.toPattern()
            val matcher = pattern.matcher(uri.path ?: "")
            // A path such as /discount/zone/42 stores 42 as discount_id and overrides any id the
            // intent carried, while a path without a match keeps the existing extra.
            if (matcher.find()) {
                intent.putExtra(
                    "discount_id",
                    matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0)
                )
            }
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one would duplicate it.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, DiscountFragment().apply {
                arguments = Bundle().apply {
                    putInt("discount_id", intent.getIntExtra("discount_id", 0))
                }
            })
            .commit()
    }
}
