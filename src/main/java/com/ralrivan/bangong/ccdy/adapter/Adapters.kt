/*
 * Binds list rows for three kinds of data: picked pictures decoded from their file paths, device
 * label and value pairs as two-line rows, and plain strings in the platform's one-line row.
 */
package com.ralrivan.bangong.ccdy.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ArrayAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.doris.media.picker.model.MediaModel
import com.ralrivan.bangong.ccdy.entity.DeviceInfo
import smyw.ydb.pzg.azrvqc.R

class PictureAdapter : BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_picture) {
    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        // Decodes the file at full size each time a row is bound; an unreadable path gives a null
        // bitmap.
        holder.setImageBitmap(R.id.iv_item1, BitmapFactory.decodeFile(item.path))
    }
}

class DeviceAdapter : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(android.R.layout.simple_list_item_2) {
    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        // left fills the upper line and right the lower, so DeviceInfo("型号", "X1") shows 型号 above
        // X1.
        holder.setText(android.R.id.text1, item.left).setText(android.R.id.text2, item.right)
    }
}

class FormatAdapter(context: Context, list: List<String>) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list)
