/*
 * Robolectric tests that run the screens end to end: they feed picker results and taps into the
 * image compression screen and check the files it writes, open the device detail screen from a
 * bare caller, and walk a matter from its type list through detail to a saved edit. The helpers
 * share the app's pictures folder and Robolectric's shadow queues; next pops one started intent,
 * so each call must follow exactly one launch.
 */
package com.ralrivan.bangong.ccdy.activity

import android.app.Activity
import android.content.*
import android.graphics.*
import android.net.Uri
import android.view.View
import android.widget.ListView
import clock.time.lib.model.*
import com.ralrivan.bangong.ccdy.App
import com.ralrivan.bangong.ccdy.activity.clock.*
import com.ralrivan.bangong.ccdy.entity.DeviceInfo
import java.io.File
import kotlinx.android.synthetic.main.activity_device_detail.list
import kotlinx.android.synthetic.main.activity_fun_compress_image.*
import kotlinx.android.synthetic.main.activity_matter_detail.*
import kotlinx.android.synthetic.main.activity_matter_edit.*
import kotlinx.android.synthetic.main.activity_matter_query_by_type.*
import kotlinx.android.synthetic.main.activity_time_matter_type_list.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import smyw.ydb.pzg.azrvqc.R

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * !! fails the test if the folder cannot be listed; compress compares two such snapshots to
     * find new files.
     */
    private val folder get() = File(App.getContext().imagePath).listFiles()!!.toSet()

    private fun open(pictures: Int) = buildActivity(CompressImageActivity::class.java).setup().get().apply {
        // This tap must launch the picker, so that a started-for-result intent exists to answer
        // below.
        llSelectPic.performClick()
        val data = Intent()
        repeat(pictures) {
            // Each picture is a 40x20 JPEG written to the cache folder, named by its index.
            val uri = Uri.fromFile(File(cacheDir, "$it.jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            })
            // The first uri creates the ClipData and later ones are added to it; with zero
            // pictures the intent carries no uris, so the result reports nothing picked.
            data.clipData?.addItem(ClipData.Item(uri)) ?: data.setClipData(ClipData.newRawUri(null, uri))
        }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    }

    private fun compress(activity: CompressImageActivity): List<String> {
        val before = folder
        activity.tvOk.performClick()
        // Polls up to 300 times, 10 ms apart, running the main looper each round, and stops
        // waiting once the activity is finishing.
        repeat(300) { if (!activity.isFinishing) Thread.sleep(10).also { idleMainLooper() } }
        assertEquals("压缩完成", ShadowToast.getTextOfLatestToast())
        // Only files new since the snapshot count; each must have been passed to the media scanner
        // and is reported as, e.g., "jpg 40x20".
        return (folder - before).map {
            assertTrue(it.path in ShadowMediaScannerConnection.getSavedPaths())
            val bitmap = BitmapFactory.decodeFile(it.path)
            "${it.extension} ${bitmap.width}x${bitmap.height}"
        }
    }

    /**
     * findViewsWithText matches lower-cased text containing the search, so one text can match
     * several views.
     */
    private fun find(root: View, text: String) = ArrayList<View>().apply { root.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun hint(activity: CompressImageActivity, text: String) {
        activity.tvOk.performClick()
        // A tap on OK with input missing must open a tip dialog holding exactly one view with the
        // hint.
        assertEquals(1, find(ShadowDialog.getLatestDialog().window!!.decorView, text).size)
    }

    @Test
    fun compressesPickedPicturesToSizeAsWebp() {
        hint(open(0), "请选择图片")
        val activity = open(2)
        assertEquals("已选择2张图片", activity.tv_picker_size.text)
        // Lets the picture list lay out its rows before one is reached by index.
        idleMainLooper()
        // Removing the first picture drops the count from 2 to 1, so only one file is compressed
        // below.
        activity.recycler_picture.getChildAt(0)!!.findViewById<View>(R.id.iv_item2)!!.performClick()
        assertEquals("已选择1张图片", activity.tv_picker_size.text)
        activity.llCompressFormat.performClick()
        idleMainLooper()
        val webp = find(shadowOf(activity.application).latestPopupWindow.contentView, "webp")[0]
        (webp.parent as ListView).performItemClick(webp, 2, 2)
        assertEquals("webp", activity.tv_format.text)
        activity.rb_type2.performClick()
        // In size mode, width is checked before height, so the hints appear in that order.
        hint(activity, "请输入压缩宽")
        activity.et_width.setText("30")
        hint(activity, "请输入压缩高")
        activity.et_height.setText("12")
        // The one 40x20 picture comes out as exactly 30x12; the sizes entered are used as given,
        // not kept in proportion.
        assertEquals(listOf("webp 30x12"), compress(activity))
    }

    @Test
    fun qualityKeepsTheSizeAndProportionScales() {
        // The default mode keeps both pictures at 40x20 as JPEG.
        assertEquals(listOf("jpg 40x20", "jpg 40x20"), compress(open(2)))
        // Proportion mode with no other input turns 40x20 into 20x10; the earlier two files are
        // already in the snapshot, so only this one is counted.
        assertEquals(listOf("jpg 20x10"), compress(open(1).apply { rb_type3.performClick() }))
    }

    private fun <T : Activity> next(from: Activity, to: Class<T>) =
        buildActivity(to, shadowOf(from).nextStartedActivity.apply { assertEquals(to.name, component!!.className) }).setup()

    @Test
    fun deviceDetailShowsEveryItem() {
        val caller = buildActivity(Activity::class.java).setup().get()
        DeviceDetailActivity.start(caller, "设备", arrayListOf(DeviceInfo("型号", "X1"), DeviceInfo("系统", "15"), DeviceInfo("内存", "8G")))
        val activity = next(caller, DeviceDetailActivity::class.java).get()
        idleMainLooper()
        assertEquals("设备", activity.topbar.topBar.title)
        // A text found in two views would push this total past five.
        assertEquals(5, listOf("X1", "系统", "15", "内存", "8G").sumOf { find(activity.list, it).size })
        activity.findViewById<View>(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back)!!.performClick()
        assertTrue(activity.isFinishing)
        // An empty list must still open the screen with its title.
        DeviceDetailActivity.start(caller, "空", arrayListOf())
        assertEquals("空", next(caller, DeviceDetailActivity::class.java).get().topbar.topBar.title)
    }

    @Test
    fun typeListOpensATypesMattersAndOneMattersEditIsSaved() {
        // Built before any rows exist, so the list starts empty.
        val list = buildActivity(MatterTypeListActivity::class.java).setup()
        val work = MatterTypeBean().apply { name = "工作"; save() }
        // 购物 gets typeId 9 instead of work's id, so the type query below must leave it out.
        listOf("周报", "购物", "开会").forEach { MatterBean().apply { title = it; typeId = if (it == "购物") 9 else work.baseObjId; save() } }
        // The rows were saved after setup, so the screen is cycled through pause and resume before
        // it is read.
        val types = list.pause().resume().get()
        idleMainLooper()
        assertEquals(View.VISIBLE, types.findViewById<View>(R.id.bannerView)!!.visibility)
        find(types.rv_type, "工作")[0].performClick()
        val controller = next(types, MatterQueryByTypeActivity::class.java)
        val byType = controller.get()
        // Rows come back ordered by id, which is save order, without the matter of typeId 9.
        assertEquals("[周报, 开会]", "${List(byType.lv_matter.count) { byType.lv_matter.getItemAtPosition(it) }}")
        // Position 1 is the second listed matter, 开会.
        byType.lv_matter.performItemClick(null, 1, 1)
        val detail = next(byType, MatterDetailActivity::class.java).get()
        assertEquals("开会", detail.tv_title.text)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.bannerView)!!.visibility)
        detail.btn_edit.performClick()
        val edit = next(detail, MatterEditActivity::class.java).get()
        assertEquals("编辑事项", edit.topBar.topBar.title)
        assertEquals("开会", "${edit.et_title.text}")
        edit.et_title.setText("例会")
        edit.btn_save.performClick()
        assertTrue(edit.isFinishing)
        // A resume reloads from the database; 例会 at position 1 shows the edit updated the row, as
        // an added row would leave 开会 there and put 例会 at 2.
        controller.pause().resume()
        assertEquals("例会", "${byType.lv_matter.getItemAtPosition(1)}")
        types.iv_back.performClick()
        assertTrue(types.isFinishing)
    }
}
