/*
 * Shows a titled list of DeviceInfo entries that a caller passes in through the intent built by
 * Launcher.start. init reads back the same extras to fill a DeviceAdapter.
 */
package com.ralrivan.bangong.ccdy.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrivan.bangong.ccdy.adapter.DeviceAdapter
import com.ralrivan.bangong.ccdy.base.BaseActivity
import com.ralrivan.bangong.ccdy.entity.DeviceInfo

import kotlinx.android.synthetic.main.activity_device_detail.*

import smyw.ydb.pzg.azrvqc.R

/**
 * 设备信息详情页
 */
class DeviceDetailActivity : BaseActivity() {

    companion object Launcher {

        fun start(context: Context, title: String, dataList: ArrayList<DeviceInfo>) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            // ArrayList is Serializable, so the list travels as a serializable extra. The keys
            // "dataList" and "title" must match the ones read in init.
            intent.putExtra("dataList", dataList)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: DeviceAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_device_detail
    }

    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        // If the page is opened without going through start, this extra is null, and the cast to a
        // non-null list then throws.
        val dataList = intent.getSerializableExtra("dataList") as ArrayList<DeviceInfo>
        topbar.setTitle(intent.getStringExtra("title"))
        adapter = DeviceAdapter()
        adapter.setNewInstance(dataList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
