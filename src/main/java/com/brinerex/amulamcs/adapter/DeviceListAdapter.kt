/*
 * Displays the caller's list of BluetoothDevice objects, one card per entry. The list is read
 * directly at bind time, so after the caller changes it, the caller must call updateDevice or a
 * notify method. A tap passes the device and its current adapter position to the callback.
 * setParePostion moves the single highlighted row, and updateDevice(-1) clears it.
 */
package com.brinerex.amulamcs.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brinerex.amulamcs.R
import com.brinerex.amulamcs.bluetooth.ble.RecyclerViewClickCallback
import com.brinerex.amulamcs.databinding.ItemDeviceListBinding

/**
 * Rows of scanned devices (name and address). A tap on a row goes to the callback; the row marked
 * through setParePostion is highlighted.
 */
class DeviceListAdapter(
    private val context: Context,
    private val deviceList: ArrayList<BluetoothDevice>,
    private val callback: RecyclerViewClickCallback
) : RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {

    /**
     * -1 matches no adapter position, so no row is highlighted until setParePostion is called.
     */
    private var selectedPosition = -1

    class ViewHolder(val binding: ItemDeviceListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDeviceListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = deviceList[position]
        // device.name can be null or empty; both cases show "Unknown".
        val name = if (TextUtils.isEmpty(device.name)) "Unknown" else device.name
        holder.binding.txtDeviceAddress.text = name + "\n" + device.address
        holder.binding.tvBleConnect.text = "Connect"
        // Both branches set a colour, so a recycled holder that last showed the highlighted row
        // goes back to transparent.
        holder.binding.llMain.setBackgroundColor(
            if (position == selectedPosition) ContextCompat.getColor(context, R.color.green_1) else Color.TRANSPARENT
        )
        holder.binding.cardBluetoothDevice.setOnClickListener {
            // adapterPosition is read when the click happens, not captured at bind time, so it
            // follows later moves. It is -1 if the row was removed before the next layout.
            callback.onItemClickDeviceList(device, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    fun setParePostion(position: Int) {
        selectedPosition = position
        // The whole list is redrawn because both the old highlighted row and the new one change.
        notifyDataSetChanged()
    }

    /**
     * -1 means the list was cleared: the mark is dropped and every row redrawn.
     */
    fun updateDevice(position: Int) {
        if (position == -1) {
            selectedPosition = -1
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }
}
