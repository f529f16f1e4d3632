/*
 * Runs a chat screen that lists Msg items through a ChatAdapter, starts with twelve sample
 * messages, and adds new text or image messages at the bottom. init finds the views, attaches the
 * adapter and sets the click handlers. The send button adds a text Msg. The image button opens a
 * dialog built by getPic, and that dialog's buttons are handled in onClick. onClick either starts
 * the camera, saving the target file path in imgPath, or starts an image picker. onActivityResult
 * then turns the saved path or the returned content URI into an image Msg, so mPicDialog and
 * imgPath carry state between these steps.
 */
package com.example.lsxwork.ui.im

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.xuxianwang.calligraphyteach.view.base.BaseActivityK
import com.example.lsxwork.R
import com.example.lsxwork.bean.Msg
import com.example.lsxwork.ui.adapter.ChatAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

open class IMActivity : BaseActivityK(), View.OnClickListener {
    internal var mRvChatList: RecyclerView? = null
    internal var mEtContent: EditText? = null
    internal var mBtSend: Button? = null
    internal var bt_send_img: Button? = null
    /**
     * This list is handed to ChatAdapter in init, and later messages are added through
     * mAdapter.addData.
     */
    private var mMsgs = ArrayList<Msg>()
    private var mAdapter: ChatAdapter? = null
    /**
     * These request codes are passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private val CAMERA_WITH_DATA = 1001
    private val PHOTO_PICKED_WITH_DATA = 1002
    /**
     * Set in onClick just before the camera starts, and read in onActivityResult as the image
     * location when the camera result comes back.
     */
    internal var imgPath: String? = null
    internal var mPicDialog: AlertDialog? = null
    internal var tv_punchcard: TextView? = null

    /**
     * One shared formatter gives the timestamp of every message built on this screen.
     */
    internal var df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    override fun getLayoutResId(): Int {
        return R.layout.activity_im
    }

    override fun init(savedInstanceState: Bundle?) {
        // ADJUST_PAN keeps the layout size fixed and slides the window up when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mRvChatList = findViewById(R.id.rv_chatList)
        mEtContent = findViewById(R.id.et_content)
        mBtSend = findViewById(R.id.bt_send)
        bt_send_img = findViewById(R.id.bt_send_img)
        tv_punchcard = findViewById(R.id.tv_punchcard)
        val linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        mRvChatList?.setLayoutManager(linearLayoutManager)
        // 0..5 is inclusive, so six passes add twelve sample messages, alternating text "1" with
        // fourth argument 0 and text "2" with fourth argument 1.
        for (i in 0..5) {
            mMsgs.add(
                Msg(
                    11,
                    null,
                    "1",
                    0,
                    df.format(Date()),
                    11,
                    0
                )
            )
            mMsgs.add(
                Msg(
                    11,
                    null,
                    "2",
                    1,
                    df.format(Date()),
                    11,
                    0
                )
            )
        }
        mAdapter = ChatAdapter(this, mMsgs)
        mRvChatList?.setAdapter(mAdapter)
        // Opens at the newest item, so with 12 messages this scrolls to index 11.
        mRvChatList?.scrollToPosition(mAdapter!!.getItemCount() - 1)
        mRvChatList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView?,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll of the list closes the keyboard.
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mEtContent?.getWindowToken(), 0) //强制隐藏键盘
            }
        })
        mBtSend?.setOnClickListener {
            val content = mEtContent?.getText().toString()
            // Empty input is ignored, but text made only of spaces is still sent.
            if (content != "") {
                // Sent text uses 1 in the fourth position, like the second message of each sample
                // pair.
                val m = Msg(
                    11,
                    null,
                    content,
                    1,
                    df.format(Date()),
                    11,
                    0
                )
                mAdapter?.addData(m)
                mEtContent?.setText("")
                mRvChatList?.scrollToPosition(mAdapter!!.getItemCount() - 1)
            }
        }
        bt_send_img?.setOnClickListener {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mEtContent?.getWindowToken(), 0) //强制隐藏键盘
            // A new dialog is built on each tap and kept in mPicDialog so that onClick can dismiss
            // it.
            mPicDialog = getPic()
            mPicDialog?.show()
        }

        tv_punchcard?.setVisibility(View.VISIBLE)
        tv_punchcard?.setOnClickListener {
        }

    }

    override fun loadData() {
        setTitle("IM")
        showBack()
    }

    fun getPic(): AlertDialog {
        val dialog = AlertDialog.Builder(this, R.style.dialog_normal).create()
        // Showing the dialog first lets AlertDialog install its own layout, so the setContentView
        // below replaces that layout instead of being overwritten by it.
        dialog.show()
        val window = dialog.getWindow()!!
        window.setContentView(R.layout.activity_pic)

        val finishBtn = window.findViewById(
            R.id.linearlayout_camera_finish
        ) as LinearLayout?
        finishBtn?.setOnClickListener(this)

        val cancelBtn = window.findViewById(
            R.id.linearlayout_usersetting_cancel
        ) as LinearLayout?
        cancelBtn?.setOnClickListener(this)

        val photoBtn = window.findViewById(
            R.id.linearlayout_usersetting_upload
        ) as LinearLayout?
        photoBtn?.setOnClickListener(this)

        val takephotoBtn = window.findViewById(
            R.id.linearlayout_usersetting_takephoto
        ) as LinearLayout?
        takephotoBtn?.setOnClickListener(this)

        //设置窗口宽度为屏幕宽度的7/8
        val wm = getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.getDefaultDisplay() //获取屏幕宽、高用
        val screenWidth = d.getWidth()
        val lp = window.getAttributes()
        // Integer division trims one eighth of the width, so a 1080-pixel screen gives 1080 - 135
        // = 945.
        lp.width = (screenWidth - screenWidth / 8) //设置宽度
        window.setAttributes(lp)
        dialog.setCancelable(true)//点击其他取消
        // The dialog is returned already showing, so the show call in bt_send_img applies to a
        // visible dialog.
        return dialog
    }

    //相册选的或相机拍的图片作为图片消息发出
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results add nothing.
        if (resultCode != RESULT_OK) return
        // Camera results use the path saved in imgPath, and picker results use the returned URI
        // string; an unknown code or a null value exits through ?: return.
        val img = when (requestCode) {
            CAMERA_WITH_DATA -> imgPath
            PHOTO_PICKED_WITH_DATA -> data?.data?.toString()
            else -> null
        } ?: return
        // The image goes in the second position with null text and a last argument of 1, where
        // text messages use 0.
        mAdapter?.addData(Msg(11, img, null, 1, df.format(Date()), 11, 1))
        mRvChatList?.scrollToPosition(mAdapter!!.getItemCount() - 1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both finish and cancel only close the dialog.
            R.id.linearlayout_camera_finish -> mPicDialog?.dismiss()
            R.id.linearlayout_usersetting_cancel -> mPicDialog?.dismiss()
            R.id.linearlayout_usersetting_takephoto -> {
                val date = Date()
                // The file name uses the current time to the second, as in Camera_ followed by
                // yyyyMMddHHmmss and .jpg.
                val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val takephoto = Intent("android.media.action.IMAGE_CAPTURE")
// 下面这句指定调用相机拍照后的照片存储的路径
                val f = File(
                    Environment.getExternalStorageDirectory(),
                    "Camera_" + dateFormat.format(date) + ".jpg"
                )
                imgPath = f.getAbsolutePath()
                // EXTRA_OUTPUT asks the camera to write the full image to this file, so
                // onActivityResult reads the file location from imgPath rather than from the
                // returned Intent.
                takephoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f.getAbsoluteFile()))
                startActivityForResult(takephoto, CAMERA_WITH_DATA)
                mPicDialog?.dismiss()
            }
            R.id.linearlayout_usersetting_upload -> {
                // Before KitKat a chooser over ACTION_GET_CONTENT accepts any image type; from
                // KitKat on, ACTION_OPEN_DOCUMENT asks for an openable JPEG.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    val photopickerIntent = Intent()
                    photopickerIntent.setType("image/*")
                    photopickerIntent.setAction(Intent.ACTION_GET_CONTENT)
                    startActivityForResult(
                        Intent.createChooser(photopickerIntent, "Select Picture"),
                        PHOTO_PICKED_WITH_DATA
                    )
                } else {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.setType("image/jpeg")
                    startActivityForResult(intent, PHOTO_PICKED_WITH_DATA)
                }
                mPicDialog?.dismiss()
            }
        }
    }
}
