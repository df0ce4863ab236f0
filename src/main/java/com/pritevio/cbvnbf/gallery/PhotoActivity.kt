/*
 * Receives its PhotoItem and listener through companion fields set by start rather than through
 * the Intent. A photo that is missing when the activity opens makes it finish at once. The fields
 * are cleared only when the activity is really finishing, so a configuration change keeps them.
 * Picked paths arrive in onActivityResult, which either stores a new item or replaces an existing
 * one.
 */
package com.pritevio.cbvnbf.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.notebook.ui.photo.PhotoStore
import app.notebook.ui.photo.NoteListener
import app.notebook.ui.photo.PhotoItem
import com.bumptech.glide.Glide
import com.pritevio.cbvnbf.base.BaseImmersiveActivity
import com.yx.mappilot.dgnzs.R
import java.io.File

/**
 * Opens a photo: a new item goes straight to the image picker and is stored once one comes back;
 * an existing item is shown, and picking another image replaces it.
 */
class PhotoActivity : BaseImmersiveActivity() {

    override fun getLayoutId(): Int = R.layout.activity_photo

    override fun initParams(savedInstanceState: Bundle?) {
        val item = photo ?: return finish()
        if (item.path.isEmpty()) {
            // The check keeps a recreated activity from opening the picker a second time.
            if (savedInstanceState == null) pickImage()
        } else {
            showPhoto(item)
        }
        findViewById<TextView>(R.id.tv_replace).setOnClickListener { pickImage() }
    }

    override fun initView() {}

    private fun pickImage() {
        startActivityForResult(Intent(this, ImagePickerActivity::class.java), REQUEST_PICK)
    }

    private fun showPhoto(item: PhotoItem) {
        Glide.with(this).load(File(item.path)).into(findViewById<ImageView>(R.id.iv_photo))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val item = photo ?: return
        val path = data?.getStringExtra("imageUri")
        // A pick counts only when both codes are 9001 and an imageUri extra is present.
        if (requestCode != REQUEST_PICK || resultCode != 9001 || path == null) {
            // Nothing picked for a new photo: there is nothing to show.
            if (item.path.isEmpty()) finish()
            return
        }
        if (item.path.isEmpty()) {
            item.path = path
            // add assigns the new id, and the activity then closes.
            PhotoStore.add(item)
            listener?.onStatus("add")
            finish()
        } else {
            PhotoStore.replace(item, path)
            showPhoto(item)
            listener?.onPhotosChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation also destroys the activity, but not while finishing, so the shared item
        // survives it.
        if (isFinishing) {
            photo = null
            listener = null
        }
    }

    companion object {
        private const val REQUEST_PICK = 9001
        private var photo: PhotoItem? = null
        private var listener: NoteListener? = null

        fun start(activity: Activity, item: PhotoItem, noteListener: NoteListener) {
            photo = item
            listener = noteListener
            activity.startActivity(Intent(activity, PhotoActivity::class.java))
        }
    }
}
