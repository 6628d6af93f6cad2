/*
 * Loads a JSON device list from a fixed system file and picks the entry whose model equals the
 * hardware name reported by MiddleDeviceUtils. init reads the file into one string through
 * initConfigDeviceData, parses it with fastjson in json2DevicesBean and keeps the result in a
 * static field. getDevice then searches that parsed list and caches the first match. init has to
 * run before getDevice, because until then the parsed list is null and getDevice returns null.
 */
package com.cyvenor.tvos.middle.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tvos.middle.bean.DevicesBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

public class BaseInit {

  private static final String TAG = BaseInit.class.getSimpleName();
  private static final String CONFIG_URL = "/system/pmservice/nunai_device_config.json";
  /**
   * Parsed config set by init; it stays null if the file is missing or unreadable or its text does
   * not parse.
   */
  private static DevicesBean mDeviceBean;
  /**
   * First matching entry, cached once found; a miss is not cached, so each later call searches
   * again.
   */
  private static DevicesBean.Mgtv.Devices device;

  public static DevicesBean.Mgtv.Devices getDevice() {
    if (device != null) {
      return device;
    }

    String hw = MiddleDeviceUtils.getHwName();

    Log.i("BaseInit", "hw: " + hw);

    // With no hardware name nothing can match, so the still-null cache is returned.
    if (TextUtils.isEmpty(hw)) {
      return device;
    }

    if (mDeviceBean != null) {
      DevicesBean.Mgtv mgtv = mDeviceBean.getMgtv();
      if (mgtv != null) {
        List<DevicesBean.Mgtv.Devices> devices = mgtv.getDevices();
        if (devices != null && devices.size() > 0) {
          for (DevicesBean.Mgtv.Devices device1 : devices) {
            String model = device1.getModel();
            if (hw.equals(model)) {
              device = device1;
              Log.i("BaseInit", "device: " + device);
              return device;
            }
          }
        }
      }

    }

    return device;
  }

  public static void init(Context context) {
    String json = initConfigDeviceData(CONFIG_URL);

    if (TextUtils.isEmpty(json)) {
      return;
    }

    mDeviceBean = json2DevicesBean(json);

  }

  private static String initConfigDeviceData(String INIT_URL) {
    StringBuilder builder = new StringBuilder();
    if (!new File(INIT_URL).exists()) {
      Log.w(TAG, "This File not exists:" + INIT_URL);
      return "";
    }
    Reader reader = null;
    BufferedReader br = null;
    try {
      try {
        reader = new FileReader(INIT_URL);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      br = new BufferedReader(reader);
      String line;
      // Blank lines are skipped and the others are appended with no separator, so the result is
      // one single line of text.
      while ((line = br.readLine()) != null) {
        if (TextUtils.isEmpty(line)) {
          continue;
        }

        builder.append(line);

      }
    } catch (IOException e) {
      e.printStackTrace();
      // A read error empties the buffer, so init sees an empty string and keeps whatever config it
      // already had.
      builder.delete(0, builder.length());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (br != null) {
          br.close();
        }
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        builder.delete(0, builder.length());
      }
    }
    return builder.toString();
  }

  private static DevicesBean json2DevicesBean(String json) {
    DevicesBean devicesBean = null;
    try {
      if (TextUtils.isEmpty(json)) {
        return devicesBean;
      }
      devicesBean = JSON.parseObject(json, DevicesBean.class);
      if (devicesBean != null) {
        Log.i("BaseInit", "devicesBean: " + devicesBean.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("BaseInit", "devicesBean: " + e.getMessage());
    }

    return devicesBean;
  }
}
