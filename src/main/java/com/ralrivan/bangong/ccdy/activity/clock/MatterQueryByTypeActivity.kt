/*
 * Lists the matters whose typeId equals the row id of the type passed under "type", and opens a
 * tapped matter's detail screen.
 */
package com.ralrivan.bangong.ccdy.activity.clock

import android.content.Intent
import android.widget.ArrayAdapter
import clock.time.lib.model.MatterBean
import clock.time.lib.model.MatterTypeBean
import com.ralrivan.bangong.ccdy.base.BaseActivity
import kotlinx.android.synthetic.main.activity_matter_query_by_type.*
import org.litepal.LitePal
import smyw.ydb.pzg.azrvqc.R

class MatterQueryByTypeActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_matter_query_by_type

    /**
     * Left empty because loading happens in onResume, so titles saved on later screens appear on
     * return.
     */
    override fun init() {}

    // Lists the type's matters again on each resume
    override fun onResume() {
        super.onResume()
        val type = intent.getSerializableExtra("type") as MatterTypeBean
        // The id goes in as a bound string argument; a type with no matters gives an empty list.
        val matters = LitePal.where("typeId = ?", "${type.baseObjId}").find(MatterBean::class.java)
        lv_matter.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, matters)
        // The handler reads the list fetched in this same resume, so a position always matches the
        // row shown.
        lv_matter.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, MatterDetailActivity::class.java).putExtra("matter", matters[position]))
        }
    }
}
