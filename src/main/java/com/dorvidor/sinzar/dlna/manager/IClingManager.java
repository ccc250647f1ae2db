package com.dorvidor.sinzar.dlna.manager;

import com.dorvidor.sinzar.dlna.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

/**
 * DLNA 核心库Cling 引擎worker，包括 Registry，SearchDevice（ControlPoint），Controller
 */
public interface IClingManager extends IDLNAManager {
	/**
	 * 获取当前直接设备Registry
	 * 
	 * @return 当前Registry
	 */
	Registry getRegistry();

	/**
	 * 设置设备执行manager
	 * 
	 * @param deviceManager
	 *            设备manager
	 */
	void setDeviceManager(IDeviceManager deviceManager);

	/**
	 * 设置UpnpService
	 * 
	 * @param upnpService
	 *            UpnpService
	 */
	void setUpnpService(ClingUpnpService upnpService);
}
