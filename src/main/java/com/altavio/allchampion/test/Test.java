/*
 * Prints a tag, format and message to standard output, separated by fixed runs of spaces, and
 * resolves the host of a URL to its IP address text; the main method does nothing.
 */
package com.altavio.allchampion.test;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class Test {
    public static void main(String[] args) {
    }


    public static void printLog(String tag,String format,String message){
        System.out.println(tag+"  "+format+"     "+message);
    }

    /**
     * 根据URL获取主机的IP地址
     * @param strUrl 要域名
     * @return IP地址
     */
    private static String getIPByUrl(String strUrl) throws MalformedURLException, UnknownHostException {

        URL url = new URL(strUrl);
        String strHost = url.getHost();

        InetAddress address = InetAddress.getByName(strHost);

        String ip = address.toString();
        return ip.substring(ip.indexOf("/") + 1);
    }
}
