/*
 * Holds a parsed device list in three levels: DevicesBean wraps one Mgtv, which wraps a List of
 * Devices, each carrying five string fields with getters and setters. The toString methods chain
 * down the levels, so printing the outer object prints every device line.
 */
package com.cyvenor.tvos.middle.bean;

import java.util.List;

public class DevicesBean {
	private Mgtv mgtv;

	public Mgtv getMgtv() {
		return mgtv;
	}

	public void setMgtv(Mgtv mgtv) {
		this.mgtv = mgtv;
	}
	
	/**
	 * Falls back to Object's identity string when mgtv is null; Mgtv does the same when its list
	 * is null.
	 */
	public String toString(){
		if(mgtv!=null){
			return mgtv.toString();
		}
		return super.toString();
	}
	
	
	/**
	 * Mgtv is a non-static inner class, so each instance needs an enclosing DevicesBean; Devices
	 * in turn needs an enclosing Mgtv.
	 */
	public class Mgtv{
		private List<Devices> devices;

		public List<Devices> getDevices() {
			return devices;
		}

		public void setDevices(List<Devices> devices) {
			this.devices = devices;
		}
		
		
		public String toString(){
			if(devices!=null){
				return devices.toString();
			}
			return super.toString();
		}
		
		
		
		public class Devices{
			private String chipManufacture;
			private String cpuType;
			private String ddrSize;
			private String flashSize;
			private String model;
			public String getChipManufacture() {
				return chipManufacture;
			}
			public String getCpuType() {
				return cpuType;
			}
			public String getDdrSize() {
				return ddrSize;
			}
			public String getFlashSize() {
				return flashSize;
			}
			public String getModel() {
				return model;
			}
			public void setChipManufacture(String chipManufacture) {
				this.chipManufacture = chipManufacture;
			}
			public void setCpuType(String cpuType) {
				this.cpuType = cpuType;
			}
			public void setDdrSize(String ddrSize) {
				this.ddrSize = ddrSize;
			}
			public void setFlashSize(String flashSize) {
				this.flashSize = flashSize;
			}
			public void setModel(String model) {
				this.model = model;
			}
			/**
			 * Null fields print as "null", e.g. model "X1" with cpuType "A53" and nothing else set
			 * gives "model:X1   cpuType:A53   chipManufacture:null   ddrSize:null
			 * flashSize:null" followed by \r\n.
			 */
			public String toString(){
				StringBuffer temp = new StringBuffer();
				  temp.append("model:").append(model).append("   ");
				  temp.append("cpuType:").append(cpuType).append("   ");
				  temp.append("chipManufacture:").append(chipManufacture).append("   ");
				  temp.append("ddrSize:").append(ddrSize).append("   ");
				  temp.append("flashSize:").append(flashSize).append("\r\n");
				 
				return temp.toString();
			}
		}
	}
}
