// Stand-in for a network receipt printer (raw TCP port, 9100 on real printers): listens on a loopback port and keeps the bytes of each connection as one job.
package com.telbevik.stub.printer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A job ends when the sender closes its connection; a connection that sends nothing is no job.
 * Jobs are kept in arrival order until {@link #clear()}.
 */
public class NetPrinterStub implements Closeable {

    /** Printers take text in GB18030 (a superset of GBK). */
    public static final Charset TEXT_CHARSET = Charset.forName("GB18030");

    private final ServerSocket mServer;
    private final List<byte[]> mJobs = new ArrayList<>();
    private final Thread mAcceptThread;

    /**
     * Listens on 127.0.0.1:port; port 0 takes a free one (see {@link #getPort()}).
     */
    public NetPrinterStub(int port) throws IOException {
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        mAcceptThread = new Thread(this::acceptLoop, "NetPrinterStub-" + getPort());
        mAcceptThread.setDaemon(true);
        mAcceptThread.start();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    private void acceptLoop() {
        while (!mServer.isClosed()) {
            try {
                Socket socket = mServer.accept();
                Thread reader = new Thread(() -> readJob(socket), "NetPrinterStub-job");
                reader.setDaemon(true);
                reader.start();
            } catch (SocketException e) {
                return; // closed
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void readJob(Socket socket) {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        // Nothing is ever written back, while a real ESC/POS printer answers DLE EOT n with a
        // status byte. A sender waiting for that reply gets none here.
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                job.write(buf, 0, n);
            }
        } catch (IOException e) {
            // a reset still leaves what was read
        }
        if (job.size() == 0) {
            return; // a reachability check, not a print
        }
        synchronized (mJobs) {
            mJobs.add(job.toByteArray());
            mJobs.notifyAll();
        }
    }

    /**
     * Copies of the jobs received so far.
     */
    public List<byte[]> getJobs() {
        synchronized (mJobs) {
            return new ArrayList<>(mJobs);
        }
    }

    /**
     * Waits until at least count jobs have arrived; false on timeout.
     */
    public boolean awaitJobs(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (mJobs) {
            while (mJobs.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                mJobs.wait(left);
            }
            return true;
        }
    }

    /**
     * The printable text of a job: bytes decoded as GB18030 with ESC/GS/DLE commands and their
     * arguments left out where they are known, other control bytes but line feeds dropped.
     */
    public static String text(byte[] job) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < job.length) {
            int b = job[i] & 0xff;
            if (b == 0x1B || b == 0x1D || b == 0x10) {
                i += commandLength(job, i);
                continue;
            }
            if (b == 0x0A || b >= 0x20) {
                out.write(b);
            }
            i++;
        }
        return new String(out.toByteArray(), TEXT_CHARSET);
    }

    /** Length of the ESC/POS command at i, by its first two bytes. */
    private static int commandLength(byte[] job, int i) {
        if (i + 1 >= job.length) {
            return 1;
        }
        int lead = job[i] & 0xff;
        int c = job[i + 1] & 0xff;
        if (lead == 0x1B) {
            switch (c) {
                case '@':
                    return 2;
                case 'a': case 'd': case '!': case 'E': case '-': case 'M': case 'J':
                    return 3;
                default:
                    return 2;
            }
        }
        if (lead == 0x1D) {
            switch (c) {
                case 'V':
                    // GS V m [n]: m 65/66 take one more byte
                    return i + 2 < job.length && ((job[i + 2] & 0xff) == 65 || (job[i + 2] & 0xff) == 66) ? 4 : 3;
                case 'h': case 'w': case 'H': case '!':
                    return 3;
                case 'k':
                    // GS k m n d1..dn (m >= 65)
                    return i + 3 < job.length ? 4 + (job[i + 3] & 0xff) : job.length - i;
                default:
                    return 2;
            }
        }
        // DLE EOT n
        return 3;
    }

    public void clear() {
        synchronized (mJobs) {
            mJobs.clear();
        }
    }

    @Override
    public void close() throws IOException {
        mServer.close();
    }

    /**
     * Runs a stub printer until killed: java ... NetPrinterStub [port, default 9100]; prints the
     * text of each job as it arrives.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        try (NetPrinterStub stub = new NetPrinterStub(port)) {
            System.out.println("stub printer on 127.0.0.1:" + stub.getPort());
            int seen = 0;
            while (true) {
                stub.awaitJobs(seen + 1, Long.MAX_VALUE / 2);
                List<byte[]> jobs = stub.getJobs();
                for (; seen < jobs.size(); seen++) {
                    System.out.println("---- job " + (seen + 1) + " (" + jobs.get(seen).length + " bytes)");
                    System.out.println(text(jobs.get(seen)));
                }
            }
        }
    }
}
