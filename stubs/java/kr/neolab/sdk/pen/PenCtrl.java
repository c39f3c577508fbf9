package kr.neolab.sdk.pen;

import java.io.File;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.pen.penmsg.IPenMsgListener;
import kr.neolab.sdk.pen.penmsg.PenMsg;

/**
 * Stand-in for the NeoLab pen controller (the SDK is not served by any registry and no pen can be
 * had here). It plays one pen whose address, battery level and writing come from a run or a test:
 * - setPen(address, battery) puts the pen in reach. connect() to that address answers message 2
 *   (connected), then 5 (authorized: the stand-in pen has no password); to any other address, 4.
 *   disconnect() answers 4; inputPassword() answers 5.
 * - reqPenStatus() answers 17 with {"battery": level}.
 * - writeStrokes(strokes) sends the strokes' dots as the connected pen's writing.
 * The pen keeps no offline data: offline data, setting and firmware requests are taken without an
 * answer. Messages and dots arrive on the calling thread.
 */
public class PenCtrl implements IPenCtrl {

    private static final PenCtrl INSTANCE = new PenCtrl();

    private static String penAddress;
    private static int penBattery;

    private IPenMsgListener listener;
    private boolean connected;

    public static IPenCtrl getInstance() {
        return INSTANCE;
    }

    public static synchronized void setPen(String address, int battery) {
        penAddress = address;
        penBattery = battery;
    }

    public static void writeStrokes(Stroke... strokes) {
        INSTANCE.write(strokes);
    }

    @Override
    public void startup() {
    }

    @Override
    public synchronized void setListener(IPenMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(String address) {
        synchronized (PenCtrl.class) {
            connected = address != null && address.equalsIgnoreCase(penAddress);
        }
        if (connected) {
            send(2, null);
            send(5, null);
        } else {
            send(4, null);
        }
    }

    @Override
    public void disconnect() {
        if (connected) {
            connected = false;
            send(4, null);
        }
    }

    @Override
    public void inputPassword(String password) {
        if (connected) {
            send(5, null);
        }
    }

    @Override
    public void reqPenStatus() {
        if (connected) {
            send(17, "{\"battery\":" + penBattery + "}");
        }
    }

    // Requests the stand-in pen takes without an answer.

    @Override
    public void reqOfflineData(int sectionId, int ownerId, int noteId) {
    }

    @Override
    public void removeOfflineData(int sectionId, int ownerId) {
    }

    @Override
    public void reqSetupPassword(String oldPassword, String newPassword) {
    }

    @Override
    public void reqAddUsingNoteAll() {
    }

    @Override
    public void reqOfflineDataList() {
    }

    @Override
    public void reqSetupAutoPowerOnOff(boolean on) {
    }

    @Override
    public void reqSetupPenBeepOnOff(boolean on) {
    }

    @Override
    public void reqSetupPenTipColor(int color) {
    }

    @Override
    public void reqSetupAutoShutdownTime(short minutes) {
    }

    @Override
    public void reqSetupPenSensitivity(short sensitivity) {
    }

    @Override
    public void upgradePen(File firmware) {
    }

    @Override
    public void suspendPenUpgrade() {
    }

    private void write(Stroke[] strokes) {
        IPenMsgListener target;
        synchronized (this) {
            target = listener;
        }
        if (!connected || target == null) {
            return;
        }
        for (Stroke stroke : strokes) {
            for (int i = 0; i < stroke.size(); i++) {
                Dot dot = stroke.get(i);
                int x = (int) dot.getX();
                int y = (int) dot.getY();
                target.onReceiveDot(stroke.sectionId, stroke.ownerId, stroke.noteId, stroke.pageId, x, y,
                        Math.round((dot.getX() - x) * 100), Math.round((dot.getY() - y) * 100),
                        dot.pressure, dot.timestamp, dot.getDotType(), stroke.color);
            }
        }
    }

    private void send(int type, String content) {
        IPenMsgListener target;
        synchronized (this) {
            target = listener;
        }
        if (target != null) {
            target.onReceiveMessage(new PenMsg(type, content));
        }
    }
}
