/*
 * Lets the user retitle the matter passed under "matter": saving writes it through LitePal and
 * closes the screen, while the back button closes it without saving.
 */
package com.ralrivan.bangong.ccdy.activity.clock

import butterknife.BindView
import clock.time.lib.model.MatterBean
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.ralrivan.bangong.ccdy.base.BaseActivity
import kotlinx.android.synthetic.main.activity_matter_edit.*
import smyw.ydb.pzg.azrvqc.R

class MatterEditActivity : BaseActivity() {
    @BindView(R.id.topBar)
    lateinit var topBar: QMUITopBarLayout

    override fun getLayoutId() = R.layout.activity_matter_edit

    override fun init() {
        topBar.setTitle("编辑事项")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val matter = intent.getSerializableExtra("matter") as MatterBean
        et_title.setText(matter.title)
        btn_save.setOnClickListener {
            matter.title = et_title.text.toString()
            // Because the matter keeps the baseObjId it was loaded with, save updates that row; a
            // matter without one would be inserted instead.
            matter.save()
            finish()
        }
    }
}
