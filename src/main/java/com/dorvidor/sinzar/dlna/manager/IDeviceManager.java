package com.dorvidor.sinzar.dlna.manager;

import android.content.Context;

import com.dorvidor.sinzar.dlna.domain.IDevice;

/**
 * 设备控制类，投屏操作，包括资源状态管理
 */
public interface IDeviceManager {
	/**
	 * 设置目标设备
	 * 
	 * @param device
	 *            目标设备
	 */
	void setSelectedDevice(IDevice device);

	/**
	 * 获取当前目标设备
	 * 
	 * @return 目标设备
	 */
	IDevice getSelectedDevice();

	/**
	 * 清空选择的设备
	 */
	void cleanSelectedDevice();

	/**
	 * 注册AVTransport
	 *
	 * @param ctx
	 *            App当前Context
	 */
	public void registerAVTransport(Context ctx);

	/**
	 * 注册音频
	 *
	 * @param ctx
	 *            App当前Context
	 */
	public void registerRenderingControl(Context ctx);

	/**
	 * 销毁资源
	 */
	public void destroy();

}
