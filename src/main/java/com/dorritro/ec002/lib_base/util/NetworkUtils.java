/*
 * Checks connectivity in two ways. It reads the active network from ConnectivityManager, and it
 * probes the server at BaseUrlInterceptor.API_EC001 over the network. The probes block the calling
 * thread for up to TIME_OUT per connect or read. Both probes treat any IOException, including a
 * malformed URL, as "not reachable".
 */
package com.dorritro.ec002.lib_base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorritro.ec002.lib_base.http.interceptor.BaseUrlInterceptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/**
 * 网络工具类
 */
public class NetworkUtils {
    /**
     * Milliseconds, used as the socket connect timeout and as the HTTP connect and read timeouts.
     */
    private static final int TIME_OUT = 3000;

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Requires both availability and an actual connection, which is stricter than isConnected.
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * 能否连上应用服务器(BaseUrlInterceptor.API_EC001)，会阻塞当前线程最多3秒
     */
    public static boolean isAvailableByPing() {
        // try-with-resources closes the socket on success or failure.
        try (Socket socket = new Socket()) {
            URL url = new URL(BaseUrlInterceptor.API_EC001);
            // A URL without an explicit port reports -1, so the scheme default is used: 443 for
            // https and 80 for http.
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
            // Only a TCP handshake is made and no HTTP request is sent, so any listening server
            // counts as reachable.
            socket.connect(new InetSocketAddress(url.getHost(), port), TIME_OUT);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 检查当前WiFi能否访问应用服务器，须在子线程调用
     *
     * @return 1：无法访问（无网络或需要认证的WiFi）；0：可以访问
     */
    public static int isWifiSetPortal(Context context) {
        // Without an active connection it returns 1 at once and makes no request.
        if (!isConnected(context)) {
            return 1;
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(BaseUrlInterceptor.API_EC001);
            connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed so that the Location header of a redirect stays visible.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setUseCaches(false);
            // Sends the request. The status code itself is not used, only the headers it makes
            // available.
            connection.getResponseCode();
            // 被WiFi认证页重定向到其它主机时视为不可访问
            String location = connection.getHeaderField("Location");
            // A redirect whose target does not contain the server host gives 1. No redirect, or a
            // redirect within the same host, gives 0. This is a plain substring check on the
            // Location text.
            if (location != null && !location.contains(url.getHost())) {
                return 1;
            }
            return 0;
        } catch (IOException e) {
            return 1;
        } finally {
            // disconnect in finally releases the connection on every return path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns null when the service is missing or no network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }
}
