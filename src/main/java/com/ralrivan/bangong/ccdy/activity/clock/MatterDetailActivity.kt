/*
 * Shows the title of the matter passed under "matter", above a banner container, and opens the
 * edit screen for that same matter.
 */
package com.ralrivan.bangong.ccdy.activity.clock

import android.content.Intent
import android.widget.FrameLayout
import butterknife.BindView
import clock.time.lib.model.MatterBean
import com.ralrivan.bangong.ccdy.base.BaseActivity
import kotlinx.android.synthetic.main.activity_matter_detail.*
import smyw.ydb.pzg.azrvqc.R

class MatterDetailActivity : BaseActivity() {
    @BindView(R.id.bannerView)
    lateinit var bannerView: FrameLayout

    override fun getLayoutId() = R.layout.activity_matter_detail

    override fun shouldShowBanner() = true

    override fun init() {
        showBanner(bannerView)
        // The cast throws if the extra is missing or is not a MatterBean.
        val matter = intent.getSerializableExtra("matter") as MatterBean
        tv_title.text = matter.title
        // The matter is handed on with its baseObjId, so saving on the edit screen targets its
        // existing row.
        btn_edit.setOnClickListener { startActivity(Intent(this, MatterEditActivity::class.java).putExtra("matter", matter)) }
    }
}
