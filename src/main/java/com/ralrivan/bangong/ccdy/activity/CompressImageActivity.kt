/*
 * Lets the user pick up to 100 images, choose one of three compression modes and an output format,
 * then writes a compressed copy of each image on a background thread. The radio group switches
 * which settings panel is visible. startConvert reads the checked mode again to choose between
 * ImageCompressor.compressToSize and compressByScale. The picker result replaces the
 * PictureAdapter list, which is both the source for the conversion loop and the preselection
 * passed back to the picker. compressFormat and the tv_format label are set together by the format
 * popup, and together they decide the encoder and the file extension.
 */
package com.ralrivan.bangong.ccdy.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.ralrivan.bangong.ccdy.App
import com.ralrivan.bangong.ccdy.adapter.FormatAdapter
import com.ralrivan.bangong.ccdy.adapter.PictureAdapter
import com.ralrivan.bangong.ccdy.base.BaseActivity
import com.ralrivan.bangong.ccdy.util.FileNames
import com.ralrivan.bangong.ccdy.util.ImageCompressor

import android.media.MediaScannerConnection
import com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px

import kotlinx.android.synthetic.main.activity_fun_compress_image.*

import smyw.ydb.pzg.azrvqc.R

import kotlin.concurrent.thread

/**
 * 图片压缩页面
 */
class CompressImageActivity : BaseActivity() {

    /**
     * Created lazily on the first tap of the format row and reused afterwards, so its adapter and
     * listener are built only once.
     */
    private var popup: QMUIPopup? = null

    /**
     * Encoder handed to ImageCompressor. It starts as JPEG and changes only through the format
     * popup, which also updates the tv_format text used as the file extension.
     */
    private var compressFormat = Bitmap.CompressFormat.JPEG

    private var adapter: PictureAdapter? = null

    /**
     * Registered in initPictureList during init. Until then the llSelectPic click handler does
     * nothing.
     */
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_compress_image
    }

    override fun init() {
        topbar.setTitle("图片压缩")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        showBanner(mBanner, mFLBannerContainer)

        initPictureList()
        bindListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        // Each mode shows exactly one of the three settings panels. The panels only affect what is
        // shown, and startConvert reads rb_type1 and rb_type2 directly to choose the compression
        // path.
        radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rb_type1 -> {
                    cl_type1.visibility = View.VISIBLE
                    cl_type2.visibility = View.GONE
                    cl_type3.visibility = View.GONE
                }

                R.id.rb_type2 -> {
                    cl_type1.visibility = View.GONE
                    cl_type2.visibility = View.VISIBLE
                    cl_type3.visibility = View.GONE
                }

                R.id.rb_type3 -> {
                    cl_type1.visibility = View.GONE
                    cl_type2.visibility = View.GONE
                    cl_type3.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        sb_quality.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is offset by 10 so the shown quality never drops below 10. For example,
                // progress 0 shows 10 and progress 90 shows 100, matching the qualityValue
                // computed in startConvert.
                tv_quality.text = "${progress + 10}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        sb_proportion.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Same +10 offset as the quality bar. Progress 40 shows 50%, which startConvert
                // turns into a scale of 0.5.
                tv_proportion.text = "${progress + 10}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        llSelectPic.setOnClickListener {
            pickerLauncher?.let {
                // Passing the current adapter list as pickerData opens the picker with those
                // images already selected. The result then replaces the whole list instead of
                // adding to it.
                val parameter = MediaPickerParameter()
                    .image()
                    .max(100)
                    .pickerData(adapter?.data as ArrayList<MediaModel>)
                it.launch(parameter)
            }
        }

        llCompressFormat.setOnClickListener {
            if (popup == null) {
                createFormatPopup()
            }
            popup?.show(tv_format)
        }

        tvOk.setOnClickListener {
            val picCount = adapter?.itemCount ?: 0
            if (picCount > 0) {
                // Only the fixed-size mode uses width and height, so only that mode checks the two
                // fields for emptiness before starting.
                if (rb_type2.isChecked) {
                    if (et_width.text.toString().isEmpty()) {
                        showHintPop(topbar, "请输入压缩宽")
                        return@setOnClickListener
                    }
                    if (et_height.text.toString().isEmpty()) {
                        showHintPop(topbar, "请输入压缩高")
                        return@setOnClickListener
                    }
                }
                startConvert()
            } else {
                showHintPop(topbar, "请选择图片")
            }
        }
    }

    private fun startConvert() {
        showLoading("正在转换...")
        // All images are processed one after another on a single plain thread. The page closes
        // only after every file has been written and handed to the scanner.
        thread {
            if (rb_type2.isChecked) {
                adapter?.data?.forEach {
                    // Each output gets a new name from FileNames.createName and the extension
                    // shown in tv_format, under the app's imagePath directory.
                    val outFile =
                        "${App.getContext().imagePath}/${FileNames.createName()}.${tv_format.text}"
                    ImageCompressor.compressToSize(
                        it.path,
                        et_width.text.toString()
                            .toFloat(),
                        et_height.text.toString()
                            .toFloat(),
                        compressFormat,
                        outFile
                    )
                    // Asks the media scanner to index the new file. With null MIME types and a
                    // null callback, nothing waits for the scan to finish.
                    MediaScannerConnection.scanFile(this, arrayOf(outFile), null, null)
                }
            } else {
                // Modes 1 and 3 both use compressByScale. Mode 1 keeps the full size and varies
                // quality, while mode 3 varies size at a fixed quality of 90.
                val scaleValue: Float
                val qualityValue: Int
                if (rb_type1.isChecked) {
                    scaleValue = 1.0f
                    // For example, sb_quality progress 60 gives quality 70.
                    qualityValue = sb_quality.progress + 10
                } else {
                    // The label shows progress + 10 percent, so scale by the same value
                    scaleValue = (sb_proportion.progress + 10).toFloat() / 100f
                    qualityValue = 90
                }
                adapter?.data?.forEach {
                    val outFile =
                        "${App.getContext().imagePath}/${FileNames.createName()}.${tv_format.text}"
                    ImageCompressor.compressByScale(
                        it.path,
                        scaleValue,
                        compressFormat,
                        qualityValue,
                        outFile
                    )
                    MediaScannerConnection.scanFile(this, arrayOf(outFile), null, null)
                }
            }
            // The dialog and toast must be handled on the main thread, so the worker posts them
            // back. finish then closes the page after the success message.
            runOnUiThread {
                dismissDialog()
                Toast.makeText(mContext, "压缩完成", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun initPictureList() {
        // Registered during init, before the activity starts, as the Activity Result API requires.
        // A cancelled pick (isPicker false) leaves the current list and count label unchanged.
        pickerLauncher = registerForActivityResult(
            MediaPickerContract()
        ) { result ->
            if (result.isPicker) {
                adapter?.setNewInstance(result.data)
                updatePickerSize()
            }
        }
        adapter = PictureAdapter()
        adapter?.addChildClickViewIds(R.id.iv_item2)
        // Tapping the child view iv_item2 removes that picture and refreshes the count label.
        adapter?.setOnItemChildClickListener { _, _, position ->
            adapter?.removeAt(position)
            updatePickerSize()
        }
        recycler_picture.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_picture.adapter = adapter
        (recycler_picture.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
    }

    private fun createFormatPopup() {
        val adapter = FormatAdapter(
            this,
            listOf("jpg", "jpeg", "webp")
        )
        val listener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                tv_format.text = adapter.getItem(position)
                // Position decides the encoder: 0 (jpg) and 1 (jpeg) both use JPEG, and 2 (webp)
                // uses WEBP. The label text, not the position, sets the file extension.
                compressFormat = if (position == 2) {
                    Bitmap.CompressFormat.WEBP
                } else {
                    Bitmap.CompressFormat.JPEG
                }
                popup?.dismiss()
            }
        // The list is 97dp wide and 100dp high. The chained calls make it a white rounded card
        // with a shadow, kept 15dp from the screen edge.
        popup = QMUIPopups.listPopup(
            this,
            dp2px(this, 97),
            dp2px(this, 100),
            adapter,
            listener
        ).bgColor(Color.WHITE)
            .radius(dp2px(this, 8))
            .shadow(true)
            .edgeProtection(dp2px(this, 15))
            .offsetX(dp2px(this, 15))
            .offsetYIfBottom(dp2px(this, 16))
    }

    private fun updatePickerSize() {
        val photoCount = adapter?.itemCount ?: 0
        // Shows an empty label when nothing is selected. For example, 3 items show 已选择3张图片.
        tv_picker_size.text = if (photoCount > 0) "已选择${photoCount}张图片" else ""
    }
}
