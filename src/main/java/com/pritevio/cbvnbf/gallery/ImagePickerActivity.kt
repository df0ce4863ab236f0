/*
 * Single-choice gallery screen. It lists image files from the external media store in a
 * four-column grid, lets the user tick at most one, and returns that image's path. loadImages
 * refills items, the list the adapter was built on. The checkbox handler keeps checkedMap, the
 * adapter's checked state and selectList in step, and finishWithResult reads selectList.
 */
package com.pritevio.cbvnbf.gallery

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import app.location.client.ClickBinder
import app.location.client.ImmersiveBarHelper
import com.pritevio.cbvnbf.base.BaseImmersiveActivity
import com.yx.mappilot.app.R
import java.io.File
import common.picker.ui.adapter.ImagePickerAdapter
import common.picker.ui.adapter.ImageBean
import common.picker.util.ImageSorter
import common.ui.util.toast

class ImagePickerActivity : BaseImmersiveActivity() {
    /**
     * This is the adapter's own backing list. loadImages clears and refills it in place and then
     * notifies the adapter.
     */
    val items:MutableList<ImageBean> = mutableListOf()
    var adapter: ImagePickerAdapter? = null
    /**
     * Maps an adapter position to its checked flag. The click handler keeps at most one entry
     * here, and selectList holds the matching path.
     */
    var checkedMap = mutableMapOf<Int,Boolean>()
    val selectList:MutableList<String> = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 1001, images are reloaded only if all-files access is now granted on Android
        // 11 or later. Otherwise a toast is shown.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) { //android 11
                //已经申请到权限
                loadImages(this)
            } else {
                
                "无法使用文件权限".toast()
               
            }
        }
    }


    /**
     * Puts the first selected path in the extra imageUri, sets result code 9001 and closes. With
     * nothing selected, it only shows a toast and stays open.
     */
    fun finishWithResult() {
        if (selectList.size > 0){
            Intent().apply {
                putExtra("imageUri",selectList[0])
                setResult(9001,this)
            }
            finish()
        }else{
            "未选择照片".toast()
        }
    }

    override fun initView() {


        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        ClickBinder.bind(findViewById(R.id.tv_sure),object : ClickBinder.Listener {
            override fun onClick() {

                confirm()

            }
        })

    }

    private fun confirm() {
      finishWithResult()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cookbook_select
    }

    override fun initParams(savedInstanceState: Bundle?) {

        ImmersiveBarHelper.adaptTop(this@ImagePickerActivity,findViewById(R.id.rl))
        ImmersiveBarHelper.setFullScreen(this@ImagePickerActivity, true)


        var manager = GridLayoutManager(this,4)
        manager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv).layoutManager  = manager
        findViewById<RecyclerView>(R.id.rv).itemAnimator = null
        adapter = ImagePickerAdapter(this,items)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        loadImages(this)

        // Each cell spans 1 of the 4 columns, except position 2, which spans 3. Positions 0 and 1
        // therefore share a row with two columns left empty, and positions 2 and 3 fill the next
        // row.
        adapter!!.setGridSpanSizeLookup(object : GridSpanSizeLookup{
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {

                return if (position == 1){
                    1
                }else if (position == 2){
                    3
                }else {
                    1
                }
            }

        })

        // Tapping the checkbox of an item that is already ticked clears every selection. Tapping
        // any other item clears everything and ticks only that item. For example, with item 5
        // ticked, tapping item 8 leaves checkedMap = {8: true} and selectList holding only item
        // 8's path.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->

                val item = adapter.data[position] as ImageBean
                when(view.id){
                    R.id.cb -> {

                        if (checkedMap.containsKey(position)){
                            checkedMap.clear()
                            this@ImagePickerActivity.adapter!!.clearChecked()
                            selectList.clear()
                            adapter.notifyItemChanged(position)
                        }else{
                            checkedMap.clear()
                            this@ImagePickerActivity.adapter!!.clearChecked()
                            selectList.clear()

                            checkedMap[position] = true
                            selectList.add(item.url)
                            this@ImagePickerActivity.adapter!!.setChecked(position,true)
                            // The whole list is refreshed so that the row that was ticked before
                            // is redrawn as well.
                            adapter.notifyDataSetChanged()
                        }



                    }
                    else -> {

                    }
                }

        }

    }

    /**
     * Reads every row of the external image store and keeps paths with a jpg, png, jpeg or bmp
     * extension, in any case, whose file still exists. It fills items in the order given by
     * ImageSorter.newestFirst. It returns the kept paths in query order, or null when the cursor
     * is null or has no rows.
     */
    fun loadImages(context: Context): List<String>? {
        items.clear()
        val tempList: MutableList<String> = ArrayList()
        val imgUri =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI // 获取存储卡的该uri类型的图片
        val contentResolver: ContentResolver =
            context.contentResolver // 通过内容解析者获取图片
        val cursor: Cursor? =  contentResolver.query( // 使用内容解析者查询该uri的图片
            imgUri,
            null,
            null,
            null,
            null
        ) // 获取一个游标
        if (cursor != null && cursor.count > 0) { // 判断游标是否为null和游标总数是否大于0
            while (cursor.moveToNext()) // 如果该游标没有遍历完就一直循环
            {
                val path: String = cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                ) // 利用游标获取该图片的绝对路径
                // The extension is everything after the last dot, so "/a/b.c/x.png" gives "png".
                val fileType = path.substring(path.lastIndexOf(".") + 1, path.length).lowercase()
                // A path with no dot gives lastIndexOf -1, so the whole lowercased path is
                // compared, and a path such as /a/photo is skipped.
                if (fileType.equals("jpg") || fileType.equals("png") || fileType.equals("jpeg") || fileType.equals("bmp")) {
                    val file = File(path)
                    if (file.exists()) {
                        tempList.add(path)
                    }
                }

            } // 该while循环完就执行该cursor.close()关闭游标。
            cursor.close()
            val sortImgList: List<String> = ImageSorter.newestFirst(tempList)
            sortImgList.forEach {
                items.add(ImageBean(it,1))
            }
            adapter?.notifyDataSetChanged()

            return tempList
        }
        // This is reached for a null cursor or one with no rows. A cursor with no rows still needs
        // closing.
        cursor?.close()
        return null
    }

}
