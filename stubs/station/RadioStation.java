package station;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the internet radio station, a streaming server: on 127.0.0.1 at the given port
 * (8306 when none is given) it streams an endless WAV tone, 440 Hz in 16-bit mono at 8 kHz, over
 * HTTP to every client, whatever the path.
 * Run: java stubs/station/RadioStation.java [port]
 */
public final class RadioStation implements Closeable {

    private static final int RATE = 8000;

    private final ServerSocket server;

    /**
     * Starts serving; port 0 takes a free one.
     */
    public RadioStation(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    daemon(() -> stream(client));
                }
            } catch (IOException e) {
                // closed
            }
        });
    }

    public int port() {
        return server.getLocalPort();
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "radio-station");
        thread.setDaemon(true);
        thread.start();
    }

    private static void stream(Socket client) {
        try (client; OutputStream out = client.getOutputStream()) {
            BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                // the request head is read and not needed
            }
            out.write("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(header());
            byte[] block = new byte[RATE / 10 * 2];
            for (long sample = 0; ; ) {
                for (int i = 0; i < block.length; i += 2, sample++) {
                    short value = (short) (Math.sin(2 * Math.PI * 440 * sample / RATE) * 8000);
                    block[i] = (byte) value;
                    block[i + 1] = (byte) (value >> 8);
                }
                out.write(block);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * A PCM WAV header whose lengths are unknown (all bits set), as a live stream has no end.
     */
    private static byte[] header() {
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(-1)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(-1)
                .array();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8306;
        new RadioStation(port);
        System.out.println("Radio station stand-in streaming at http://127.0.0.1:" + port + "/stream");
        Thread.sleep(Long.MAX_VALUE);
    }
}
