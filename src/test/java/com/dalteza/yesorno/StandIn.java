package com.dalteza.yesorno;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Runs the server stand-in (stubs/server) for the tests and the start command, on the port that
 * the JVM's proxy settings point at. Its boards file starts as the shipped one at each start; a
 * test may write its own.
 */
public final class StandIn {
    public static final int PORT = Integer.getInteger("standin.port", 18765);
    private static final Path BOARDS = Paths.get("target", "standin-boards.txt");

    public static synchronized void start() {
        try {
            Files.copy(Paths.get("stubs", "server", "boards.txt"), BOARDS, StandardCopyOption.REPLACE_EXISTING);
            if (isListening()) {
                return;
            }
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            Process process = new ProcessBuilder(java, "stubs/server/StandInServer.java", String.valueOf(PORT), BOARDS.toString())
                    .redirectErrorStream(true).redirectOutput(new File("target/standin.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 300 && !isListening(); i++) {
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("the server stand-in did not start", e);
        }
    }

    public static void writeBoards(String... lines) throws IOException {
        Files.write(BOARDS, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Fetches a URL the way the app does, through the proxy settings.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the steps with the servers unreachable: the proxy points at a closed port.
     */
    public static void down(Runnable steps) throws IOException {
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(PORT));
        }
    }

    private static boolean isListening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
