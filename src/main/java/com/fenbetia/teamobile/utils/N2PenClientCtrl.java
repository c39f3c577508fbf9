/*
 * Wraps the pen SDK's IPenCtrl as a DigitalPenFactory. Commands such as connect, password entry,
 * settings and offline-data requests go straight to the SDK, and the SDK's dot and message
 * callbacks come back to this object. Each dot goes unchanged to the receive listener and, with x
 * and y converted to paper coordinates, to the deal listener. Each pen message updates the
 * connection, authorization and password state and is then broadcast as action_pen_message.
 * Offline strokes are read and deleted through OfflineFileParser's stored files, while the
 * scanner-related methods return fixed values or do nothing.
 */
package com.fenbetia.teamobile.utils;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.looedu.homework_lib.util.Logger;
import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.listener.DotDealListener;
import com.fenbetia.teamobile.listener.DotReceiveListener;
import com.fenbetia.teamobile.listener.MsgReceiveListener;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.PenCommAgent;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.pen.IPenCtrl;
import kr.neolab.sdk.pen.PenCtrl;
import kr.neolab.sdk.pen.offline.OfflineFileParser;
import kr.neolab.sdk.pen.penmsg.IPenMsgListener;
import kr.neolab.sdk.pen.penmsg.PenMsg;
import kr.neolab.sdk.util.NLog;

import org.json.JSONException;
import org.json.JSONObject;

public class N2PenClientCtrl extends DigitalPenFactory implements IPenMsgListener {

    private SharedPreferences mPref;

    /**
     * curPass is the password last sent and is resent when the pen prompts with zero retries left.
     * newPass holds a requested new password until message 82 or 83 settles it.
     */
    private String curPass = "0000";
    private String newPass = "0000";
    private String address;
    public static int[] USING_NOTES = {301, 302, 303, 28, 50, 101, 102,
            103, 201, 202, 203, 600, 601, 602, 603, 605, 606, 607, 608};
    public static int USING_SECTION_ID = 3;
    public static int USING_OWNER_ID = 27;
    public static N2PenClientCtrl myInstance = null;
    private boolean isConnected = false;
    private boolean isAuthorized = false;


    private IPenCtrl iPenCtrl;


    public N2PenClientCtrl() {
        // The SDK is started when the controller is built, and this object becomes its message
        // listener.
        iPenCtrl = PenCtrl.getInstance();
        iPenCtrl.startup();
        iPenCtrl.setListener(this);
    }


    public String getCurrentPassword() {
        return curPass;
    }

    public static N2PenClientCtrl getInstance() {
        // The null check is repeated under the class lock, so concurrent first calls build a
        // single controller.
        if (myInstance == null) {
            synchronized (N2PenClientCtrl.class) {
                if (myInstance == null) {
                    myInstance = new N2PenClientCtrl();
                }
            }
        }
        return myInstance;
    }


    DotReceiveListener dotReceiveListener;

    MsgReceiveListener msgReceiveListener;

    DotDealListener dotDealListener;

    /**
     * Hands a different IPenMsgListener to the SDK, through the same call the constructor uses to
     * register this object.
     */
    public void setListener(IPenMsgListener listener) {
        iPenCtrl.setListener(listener);

    }


    public boolean isAuthorized() {
        return isAuthorized;
    }

    public DotReceiveListener getDotReceiveListener() {
        return dotReceiveListener;
    }

    @Override
    public void setDotReceiveListener(DotReceiveListener dotReceiveListener) {
        this.dotReceiveListener = dotReceiveListener;
    }

    @Override
    public void setMsgReceiveListener(MsgReceiveListener msgReceiveListener) {
        this.msgReceiveListener = msgReceiveListener;
    }

    @Override
    public void setDotDealListener(DotDealListener dotDealListener) {
        this.dotDealListener = dotDealListener;
    }

    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public boolean connect(String address) {
        // Returns true as soon as the request is made. The actual outcome arrives later in
        // onReceiveMessage as message type 2 or 4.
        this.address = address;
        iPenCtrl.connect(address);
        return true;
    }

    @Override
    public void disconnect() {
        iPenCtrl.disconnect();
    }

    public void upgradePen(File file) {
        iPenCtrl.upgradePen(file);
    }

    public void suspendPenUpgrade() {
        iPenCtrl.suspendPenUpgrade();
    }

    public void inputPassword(String currPassword) {
        // Stored before sending, so a later zero-retry password prompt can resend it.
        curPass = currPassword;
        iPenCtrl.inputPassword(currPassword);
    }

    public void reqSetupPassword(String oldPassword, String newPassword) {
        // Only the new value is remembered. It becomes curPass when message 82 arrives, and it is
        // reset to curPass on message 83.
        newPass = newPassword;
        iPenCtrl.reqSetupPassword(oldPassword, newPassword);
    }

    public void reqOfflineDataList() {
        iPenCtrl.reqOfflineDataList();
    }

    @Override
    public void reqPenStatus() {
        iPenCtrl.reqPenStatus();
    }

    public void reqSetupAutoPowerOnOff(boolean isOn) {
        iPenCtrl.reqSetupAutoPowerOnOff(isOn);
    }

    public void reqSetupPenBeepOnOff(boolean isOn) {
        iPenCtrl.reqSetupPenBeepOnOff(isOn);
    }

    public void reqSetupPenTipColor(int color) {
        iPenCtrl.reqSetupPenTipColor(color);
    }

    public void reqSetupAutoShutdownTime(short time) {
        iPenCtrl.reqSetupAutoShutdownTime(time);
    }


    @Override
    public void reqOfflineData(int sectionId, int ownerId, int noteId) {
        iPenCtrl.reqOfflineData(sectionId, ownerId, noteId);
    }


    @Override
    public void removeOfflineData(int sectionId, int ownerId, int noteId) {
        iPenCtrl.removeOfflineData(sectionId, ownerId);
    }

    public void reqSetupPenSensitivity(short nSensitivity) {
        iPenCtrl.reqSetupPenSensitivity(nSensitivity);
    }

    @Override
    public void onReceiveDot(int sectionId, int ownerId, int noteId, int pageId, int x, int y, int fx, int fy, int force, long timeStamp, int type, int color) {
        Logger.i("onReceiveDot", "x:" + x + ",y:" + y + ",fx:" + fx + ",fy:" + fy + " and type: " + type);
        if (dotReceiveListener != null)
            dotReceiveListener.receiveDot(sectionId, ownerId, noteId, pageId, x, y, fx, fy, force, timeStamp, type, color);
        // The deal listener gets x and y converted from their integer and fractional parts, while
        // the receive listener gets the raw values.
        if (dotDealListener != null)
            dotDealListener.dealDot(sectionId, ownerId, noteId, pageId, convertToPaperCoordinate(x, fx), convertToPaperCoordinate(y, fy), force, timeStamp, type, color);
    }

    public float convertToPaperCoordinate(int x, int fx) {
        // fx adds hundredths to x: x=10 and fx=50 give 10.5, and 10.5 × 2.370666 × 72 / 25.4 ≈
        // 70.56.
        double px = (float) ((double) x + (double) fx * 0.01D);
        return (float) (px * 2.370666D * 72.0D / 25.4D);
    }


    @Override
    public void onReceiveMessage(PenMsg msg) {
        // Listeners see every message before the switch changes any state.
        if (msgReceiveListener != null) {
            msgReceiveListener.receiveMsg(msg.getPenMsgType(), msg.getContent());

        }
        switch (msg.getPenMsgType()) {
            // 连接成功
            case 2:
                isConnected = true;
                break;
            // 连接断开
            case 4:
                isConnected = false;
                isAuthorized = false;
                break;
            // 需要输入密码
            case 81:
                // When retry_count is 0, the stored curPass is resent and the method returns, so
                // this message is not broadcast. Otherwise it falls through to the broadcast; a
                // missing retry_count only prints the JSON error.
                JSONObject jsonObject = msg.getContentByJSONObject();
                try {
                    int count = jsonObject.getInt("retry_count");
                    NLog.d("password count : " + count);
                    if (count == 0) {
                        inputPassword(curPass);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 认证成功
            case 5:
                isAuthorized = true;
                // Once authorized, every note is registered for use and the offline data list is
                // requested, with no caller having to ask.
                iPenCtrl.reqAddUsingNoteAll();
                iPenCtrl.reqOfflineDataList();
                break;
            case 82:
                // Message 82 makes the pending new password the current one.
                if (curPass != newPass)
                    curPass = newPass;
                break;
            case 83:
                // Message 83 drops the pending password by copying the current one back.
                if (curPass != newPass)
                    newPass = curPass;
                break;
            case 17:
                break;
        }
        sendPenMsgByBroadcast(msg);
    }

    private void sendPenMsgByBroadcast(PenMsg msg) {
        // The broadcast goes through the application context, so any receiver registered for
        // action_pen_message gets the message type as an int extra plus the content.
        Intent intent = new Intent("action_pen_message");
        intent.putExtra("message_type", msg.getPenMsgType());
        intent.putExtra("content", msg.getContent());
        App.getInstance().sendBroadcast(intent);

    }

    @Override
    public int init() {
        // Reports 0 regardless of SDK state, while getIsInited always reports -1.
        return 0;
    }

    @Override
    public int getIsInited() {
        return -1;
    }

    @Override
    public void findAllDevices(BLEScanner.OnBLEScanListener listener) {

    }

    @Override
    public void stopFindAllDevices() {

    }

    @Override
    public PenCommAgent getPenCommAgent() {
        return null;
    }

    @Override
    public List<Stroke[]> parseOfflineData() {
        // Returns null when there are no stored files, and also when any file fails to parse,
        // discarding strokes already read. Files that parse to null are skipped.
        String[] files = OfflineFileParser.getOfflineFiles();
        List<Stroke[]> strokes = new LinkedList<Stroke[]>();
        if (files == null || files.length == 0) {
            return null;
        }
        for (String file : files) {
            try {
                OfflineFileParser ofp = new OfflineFileParser(file);
                Stroke[] s = ofp.parse();
                if (s != null) {
                    strokes.add(s);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return strokes;

    }

    @Override
    public boolean deleteOfflineData() {
        String[] files = OfflineFileParser.getOfflineFiles();
        // Having no stored files counts as success. The first file that fails to delete stops the
        // loop and returns false, leaving later files in place.
        if (files == null || files.length == 0) return true;
        for (String file : files) {
            OfflineFileParser ofp;
            try {
                ofp = new OfflineFileParser(file);
                ofp.delete();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return true;
    }

    @Override
    public String[] getOfflineFiles() {

        return OfflineFileParser.getOfflineFiles();
    }
}
