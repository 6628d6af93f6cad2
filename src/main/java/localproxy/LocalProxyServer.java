package localproxy;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import log.Logger;

/**
 * Serves local files over HTTP on the loopback address, so a player that takes only URLs can play
 * a downloaded file: getProxyUrl gives the URL of a path while the server runs. Each request is
 * answered with the whole file, or 404.
 */
public class LocalProxyServer {
    private static final String TAG = "LocalProxyServer";
    /**
     * The only request path fileOf accepts; any other path gets a 404.
     */
    private static final String PATH_PREFIX = "/file";

    private ServerSocket serverSocket;
    private Thread acceptThread;
    /**
     * Synchronized because worker threads read it while getProxyUrl writes. Entries are in
     * File.getPath form, and serve checks the same form, so "/sdcard//a.mp4" and "/sdcard/a.mp4"
     * match as "/sdcard/a.mp4".
     */
    private final Set<String> servedPaths = Collections.synchronizedSet(new HashSet<String>());

    public synchronized void start() {
        // A second start while running does nothing.
        if (serverSocket != null) {
            return;
        }
        try {
            // Port 0 lets the system choose a free port, the backlog is 8, and binding to loopback
            // keeps the server off other network interfaces.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            Logger.e(TAG, "start failed: " + e.getMessage());
            // Leaving the field null makes getProxyUrl fall back to the raw path.
            serverSocket = null;
            return;
        }
        // A local copy, so this loop keeps watching its own socket after stop nulls the field or a
        // later start opens another.
        final ServerSocket socket = serverSocket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // stop closes the socket, which makes accept throw, and the catch below then ends
                // the thread.
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        // One thread per connection, so a long file copy does not hold up new
                        // accepts.
                        Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, TAG);
                        // A daemon, so open connections do not keep the process alive.
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, TAG);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** The URL that serves localPath, or the path itself while the server is not running. */
    public synchronized String getProxyUrl(String localPath) {
        if (serverSocket == null || localPath == null) {
            return localPath;
        }
        // The path is recorded before the URL is handed out; serve refuses any path not recorded
        // here.
        servedPaths.add(new File(localPath).getPath());
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + PATH_PREFIX + "?path=" + Uri.encode(localPath);
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
            Logger.e(TAG, "stop failed: " + e.getMessage());
        }
        // Clearing the field lets start open a fresh socket; the old accept thread ends by itself.
        serverSocket = null;
        acceptThread = null;
    }

    private void serve(Socket client) {
        // Try-with-resources closes the connection after each reply, which matches the Connection:
        // close header.
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            // Reads only the request line, byte by byte, up to the newline. For "GET
            // /file?path=%2Fa.mp4 HTTP/1.1\r", trim drops the \r, and split gives parts[1] =
            // "/file?path=%2Fa.mp4". The method is not checked, and the headers are never read.
            while ((c = in.read()) != -1 && c != '\n') {
                line.append((char) c);
            }
            String[] parts = line.toString().trim().split(" ");
            File file = parts.length >= 2 ? fileOf(parts[1]) : null;
            OutputStream out = socket.getOutputStream();
            // A 404 for a malformed line, another path, an unrecorded path, or a file that is
            // missing or a directory.
            if (file == null || !servedPaths.contains(file.getPath()) || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            // Content-Length comes from file.length() before the copy, and the whole file is sent
            // with no range support.
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            try (InputStream data = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = data.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        } catch (IOException e) {
            Logger.e(TAG, "serve failed: " + e.getMessage());
        }
    }

    /**
     * Putting a host in front lets Uri split the target into a path and a query; getQueryParameter
     * decodes the %-escapes that getProxyUrl added.
     */
    private static File fileOf(String target) {
        Uri uri = Uri.parse("http://127.0.0.1" + target);
        if (!PATH_PREFIX.equals(uri.getPath())) {
            return null;
        }
        String path = uri.getQueryParameter("path");
        return path == null ? null : new File(path);
    }
}
