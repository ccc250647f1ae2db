/*
 * Shows the signed-in account's devices and lets the user remove any device except this one.
 * onCreate inflates the layout, styles the system bars and sets up the list before initData loads
 * the data. initData shows progress and runs DeviceListActivityListRequest on the IO dispatcher,
 * then resumes on the main thread with a result carrying code, msg and data. ListAdapter renders
 * each DeviceListItem, compares its serialId with this device's Android ID, and opens a removal
 * sheet whose confirm callback gets the activity, adapter and row holder.
 */
package com.dorvidor.login.ui

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvidor.lang.LangManager
import com.dorvidor.login.LoginConstants
import com.dorvidor.login.Platform
import com.dorvidor.login.R
import com.dorvidor.login.databinding.ActivityDeviceListBinding
import com.dorvidor.login.databinding.ListItemDeviceBinding
import com.dorvidor.login.fragment.DeviceRemoveBottomSheetDialog
import com.dorvidor.login.getDeviceType
import com.dorvidor.login.net.ApiSourceKt
import com.dorvidor.login.widget.Toast
import com.google.gson.annotations.SerializedName
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.Toast.LENGTH_LONG

class DeviceListActivity : BaseActivity() {

    lateinit var binding: ActivityDeviceListBinding
    var listAdapter: ListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // fitsSystemWindows keeps the content out from under the system bars, and the navigation
        // bar takes the window background colour.
        ImmersionBar.with(this, false)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.lg_window_bg)
            .init()

        initView()
        initData()
    }

    private fun initView() {
        binding.listView.layoutManager = LinearLayoutManager(this)
        // The RecyclerView's own size does not change with the adapter's contents, so item changes
        // do not trigger a full relayout.
        binding.listView.setHasFixedSize(true)
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun initData() {
        showProgress()
        // Work launched here starts on the main thread, and the code after withContext resumes
        // there, so it can touch views directly.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(
                Dispatchers.IO,
                DeviceListActivityListRequest(
                    null,
                    LoginConstants.deviceListUrl,
                    ApiSourceKt.getInstance(this@DeviceListActivity)
                )
            )
            // The indicator is dismissed before any branch runs, so it is cleared whether the
            // screen then closes or shows the list.
            hideProgress()
            // Any code other than 1, including a missing one, counts as failure: the server
            // message (or "unknown error") is toasted and the screen closes.
            if (result.code == null || result.code != 1) {
                run {
                    Toast.error(
                        this@DeviceListActivity,
                        result.msg ?: "unknown error",
                        LENGTH_LONG
                    )
                        .show()
                    finish()
                }
                return@launch
            }
            // A missing or empty list closes the screen without any message.
            if (result.data == null ||
                result.data!!.isEmpty()
            ) {
                finish()
                return@launch
            }

            val adapter = ListAdapter(result.data!!)
            listAdapter = adapter
            binding.listView.adapter = adapter
        }
    }

    class ListViewHolder(var itemBinding: ListItemDeviceBinding) :
        RecyclerView.ViewHolder(
            itemBinding.root
        )

    class DeviceListItem {
        var id: Int = 0
        @SerializedName("user_id")
        var userId: Int = 0
        var platform = 1
        @SerializedName("serial_id")
        var serialId = ""
        @SerializedName("login_type")
        var loginType = 1
        var model = ""
        @SerializedName("update_time")
        var updateTime = ""
    }

    // Android ID of this device, or an empty string if it can't be read
    private val simpelId: String
        get() {
            var androidId: String? = ""
            try {
                androidId =
                    Settings.System.getString(
                        contentResolver, Settings.Secure.ANDROID_ID
                    )
            } catch (e: java.lang.Exception) {
            }
            return androidId ?: ""
        }


    /**
     * It is an inner class so that binding can read the activity's simpelId and
     * supportFragmentManager.
     */
    inner class ListAdapter(
        var listData: ArrayList<DeviceListItem>,
    ) : RecyclerView.Adapter<ListViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
            val binding = ListItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ListViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
            val item = listData[position]
            val mdl = item.model
            // The model is written first, and each platform branch below replaces it with a fixed
            // name only when the model is blank.
            holder.itemBinding.tvName.text = mdl
            holder.itemBinding.tvTime.text = item.updateTime ?: ""

            // The row for this device has its delete button disabled and relabelled; for example,
            // if serialId equals the Android ID, the button shows the "self" text and cannot be
            // pressed.
            holder.itemBinding.btnDel.isEnabled = (item.serialId != simpelId)
            if (item.serialId == simpelId) {
                holder.itemBinding.btnDel.setText(LangManager.getString(R.string.lg_device_self))
            } else {
                holder.itemBinding.btnDel.setText(LangManager.getString(R.string.lg_record_del))
            }
            // For example, TV gets the tv icon and label, with "TV" as the fallback name; PC gets
            // the laptop icon and "COMPUTER". Every other type gets the mobile icon, and only MINI
            // swaps the phone label for the mini-app label.
            when (getDeviceType(LoginConstants.application, item.platform)) {
                Platform.TV -> {
                    run {
                        holder.itemBinding.ivAvatar.setImageResource(R.drawable.ic_d_tv)
                        holder.itemBinding.tvTypeName.setText(LangManager.getString(R.string.lg_d_tv))
                        if (mdl.isNullOrBlank()) {
                            holder.itemBinding.tvName.text =
                                "TV"
                        }
                    }
                }
                Platform.PC -> {
                    run {
                        holder.itemBinding.ivAvatar.setImageResource(R.drawable.ic_d_laptop)
                        holder.itemBinding.tvTypeName.setText(
                            LangManager.getString(R.string.lg_d_computer)
                        )
                        if (mdl.isNullOrBlank()) {
                            holder.itemBinding.tvName.text = "COMPUTER"
                        }
                    }
                }
                else ->
                run {
                    when (getDeviceType(LoginConstants.application, item.platform)) {
                        Platform.MINI -> {
                            holder.itemBinding.tvTypeName.setText(
                                LangManager.getString(R.string.lg_d_wxapp)
                            )
                        }
                        else -> {
                            holder.itemBinding.tvTypeName.setText(
                                LangManager.getString(R.string.lg_d_phone)
                            )
                        }
                    }
                    holder.itemBinding.ivAvatar.setImageResource(R.drawable.ic_d_mobile)
                    if (mdl.isNullOrBlank()) {
                        holder.itemBinding.tvName.text = "MOBILE PHONE"
                    }
                }
            }
            // A new listener is set on every bind, so a recycled holder never keeps a previous
            // row's action; the confirm callback gets the holder itself rather than a fixed
            // position.
            holder.itemBinding.btnDel.setOnClickListener {
                DeviceRemoveBottomSheetDialog.newInstance()
                    .show(
                        supportFragmentManager,
                        "frag",
                        DeviceListActivityRemoveOnConfirm(
                            this@DeviceListActivity, this@ListAdapter,
                            holder
                        )
                    )
            }
        }

        override fun getItemCount(): Int {
            return listData.size
        }
    }
}
