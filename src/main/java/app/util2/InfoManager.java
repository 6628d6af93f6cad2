/*
 * Holds one process-wide InfoManager that answers device and page questions from three sources: a
 * DeviceData snapshot installed with setInfo, static DeviceInfo lookups, and the BaseConfig
 * singleton. The snapshot getters return an empty string until a snapshot is set. DeviceData can
 * only be made through its nested Builder, whose build call copies every collected value into a
 * fresh object.
 */
package app.util2;

import com.cyvenor.tv.base.core.BaseConfig;

public class InfoManager {

    private static InfoManager instance;

    /**
     * Replaced wholesale by setInfo; null means no snapshot, and the snapshot getters then fall
     * back to an empty string.
     */
    private DeviceData info;

    /**
     * Synchronized so that threads racing on the first call still create a single instance; later
     * calls take the lock but return the same object.
     */
    public static synchronized InfoManager getInstance() {
        if (instance == null) {
            instance = new InfoManager();
        }
        return instance;
    }

    public String getAndroidId() {
        // The empty-string fallback applies only when no snapshot is set; a snapshot whose field
        // was never given a value returns null instead.
        if (info != null) {
            return info.getAndroidId();
        }
        return "";
    }

    public String getImei() {
        if (info != null) {
            return info.getImei();
        }
        return "";
    }

    public String getBrand() {
        if (info != null) {
            // Reads the private field directly, which the enclosing class may do with its nested
            // class.
            return info.brand;
        }
        return "";
    }

    public String getDeviceModel() {
        if (info != null) {
            return info.deviceModel;
        }
        return "";
    }

    public String getMacAddress() {
        if (info != null) {
            return info.getMacAddress();
        }
        return "";
    }

    public String getIpAddress() {
        if (info != null) {
            return info.getIpAddress();
        }
        return "";
    }

    public String getDeviceId() {
        // These four getters bypass the snapshot and ask DeviceInfo each time, so getMac and
        // getMacAddress, or getModel and getDeviceModel, can return different values.
        return DeviceInfo.getDeviceId();
    }

    public String getMac() {
        return DeviceInfo.getMac();
    }

    public String getModel() {
        return DeviceInfo.getModel();
    }

    public String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    /**
     * The page trail is kept by BaseConfig: this hands the page over to it, null clears it.
     */
    public void setPageInfo(BaseConfig.PageInfo pageInfo) {
        BaseConfig.getInstance().setPageInfo(pageInfo);
    }

    public String getFpn() {
        // Read from BaseConfig on each call; nothing is cached here, so values follow whatever
        // BaseConfig holds at that moment.
        return BaseConfig.getInstance().getFpn();
    }

    public String getFpid() {
        return BaseConfig.getInstance().getFpid();
    }

    public void setInfo(DeviceData deviceData) {
        // Installs the snapshot that every snapshot getter reads; passing null reverts them to
        // empty strings.
        this.info = deviceData;
    }

    /**
     * Has no setters, so its values are fixed once build returns.
     */
    public static class DeviceData {

        private String serialNumber;
        private String deviceModel;

        private String brand;
        private String imei;
        private String ipAddress;
        private String macAddress;

        private String androidId;

        private String action;
        private String dataType;
        private String sourceDataType;
        private int videoType;
        private String videoId;

        public String getAndroidId() {
            return androidId;
        }

        public String getImei() {
            return imei;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        /**
         * Private so that instances come only from Builder.build.
         */
        private DeviceData() {
        }

        public static class Builder {

            private String serialNumber;
            private String deviceModel;

            private String brand;
            private String imei;
            private String ipAddress;
            private String macAddress;

            private String androidId;

            private String action;
            private String dataType;
            private String sourceDataType;
            private int videoType;
            private String videoId;

            /**
             * Each call yields a new object holding the builder's current values, so a builder can
             * be reused and later setter calls leave earlier results untouched. Fields never set
             * stay null, and videoType stays 0.
             */
            public DeviceData build() {
                DeviceData deviceData = new DeviceData();
                deviceData.deviceModel = this.deviceModel;
                deviceData.brand = this.brand;
                deviceData.imei = this.imei;
                deviceData.ipAddress = this.ipAddress;
                deviceData.serialNumber = this.serialNumber;
                deviceData.androidId = this.androidId;
                deviceData.macAddress = this.macAddress;
                deviceData.action = this.action;
                deviceData.dataType = this.dataType;
                deviceData.sourceDataType = this.sourceDataType;
                deviceData.videoType = this.videoType;
                deviceData.videoId = this.videoId;
                return deviceData;
            }

            /**
             * Every setter returns the builder itself so calls can be chained before build.
             */
            public Builder setImei(String imei) {
                this.imei = imei;
                return this;
            }

            public Builder setBrand(String brand) {
                this.brand = brand;
                return this;
            }

            public Builder setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
                return this;
            }

            public Builder setIpAddress(String ipAddress) {
                this.ipAddress = ipAddress;
                return this;
            }

            public Builder setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
                return this;
            }

            public Builder setAction(String action) {
                this.action = action;
                return this;
            }

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setSourceDataType(String sourceDataType) {
                this.sourceDataType = sourceDataType;
                return this;
            }

            public Builder setVideoType(int videoType) {
                this.videoType = videoType;
                return this;
            }

            public Builder setVideoId(String videoId) {
                this.videoId = videoId;
                return this;
            }

        }

    }

}
