/*
 * Static fields hold the one live link: connect sets them for a pen in range, disconnect clears
 * them, and feedDots reads them. All connection reports are posted to the main looper, so they
 * arrive after connect has returned. feedDots instead calls the callback directly on the caller's
 * thread. Calls must therefore go in order: connect, wait for the posted reports, feed dots, then
 * disconnect. strokePackets packs each dot into two bit-packed packets before delivery.
 */
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TQL SDK's Bluetooth-LE connection to the pen. No pen can be had here, so this
 * class plays the pen's side of the link:
 * - connect() opens an Android BluetoothGatt handle (with an empty callback: no radio event reaches
 *   the SDK) and then, on the main thread, reports to the SDK's BLEGattCallback that a pen in range
 *   (BLEScanner.addPen) is connected and its services discovered, or that any other pen failed;
 * - feedDots(dots), called by a run or a test on the main thread, sends the dots as the connected
 *   pen's stroke notifications, in the pen's 10-byte packets, so that PenCommAgent decodes them as
 *   the pen's writing. A dot of type PEN_UP goes out with force 0, which is how the pen marks a lift.
 */
public class BLEConnect {

    /**
     * Tied to the main looper, so every connection report runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Only one link at a time: a later in-range connect replaces both fields.
     */
    private static BluetoothGatt linkGatt;
    private static BLEGattCallback linkCallback;

    public BluetoothGatt connect(Context context, String mac, final BLEGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // Without an adapter there is no handle and no report at all.
            return null;
        }
        // The empty callback means the handle's real radio events are never passed on.
        final BluetoothGatt gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
        });
        if (gatt == null) {
            return null;
        }
        // Decided once, at connect time; later changes in range do not touch this link.
        final boolean inRange = BLEScanner.isInRange(mac);
        if (inRange) {
            linkGatt = gatt;
            linkCallback = callback;
        }
        // Posted rather than called, so the caller gets the handle back, and can store it, before
        // any report runs.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (inRange) {
                    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                    // Services are reported as discovered right after the connection, in that
                    // order.
                    callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
                } else {
                    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
                }
            }
        });
        return gatt;
    }

    /**
     * Closes the handle; when it was the pen's live link, the pen reports the link's end.
     */
    void disconnect(final BluetoothGatt gatt, final BLEGattCallback callback) {
        // Every handle is closed, but only the live link reports its end.
        gatt.close();
        if (gatt != linkGatt) {
            return;
        }
        linkGatt = null;
        linkCallback = null;
        // A null callback still clears the link, but no report is posted.
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                }
            });
        }
    }

    /**
     * Writing with the connected pen: each dot gives its section, owner, book and page, x/fx and
     * y/fy (fx and fy in hundredths), force, angle and counter. Nothing happens while no pen is
     * connected.
     */
    public static void feedDots(Dot... dots) {
        if (linkCallback == null) {
            // With no live link the dots are dropped.
            return;
        }
        for (Dot dot : dots) {
            // A new characteristic for each dot, with the stroke notify UUID, the notify property
            // and no permissions.
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                    PenCommAgent.STROKE_NOTIFY_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            characteristic.setValue(strokePackets(dot));
            // Called directly, so the dots are delivered synchronously and in order.
            linkCallback.onCharacteristicChanged(linkGatt, characteristic);
        }
    }

    /**
     * One dot as the pen sends it: a position packet (0xFE 0x01, layout 0xA0) with section, owner,
     * book, page, x and y, the fraction of x and the high bits of the fraction of y, then a force
     * packet (0xFE 0x02) with the low bits of the fraction of y, angle, force and counter. The
     * section picks how 18 bits on each axis are shared between book, page and coordinate: book
     * 5 bits a side for sections 0 and 1, 3 for section 2, 2 for section 3; page 4 bits a side; the
     * coordinate the rest. Fractions travel in 128ths.
     */
    private static byte[] strokePackets(Dot dot) {
        // Only the low two bits of SectionID are used, giving sections 0 to 3.
        int section = dot.SectionID & 3;
        int bookBits = section < 2 ? 5 : (section == 2 ? 3 : 2);
        // Book, page and coordinate share 18 bits. For example, section 0 gives 5 + 4 + 9, section
        // 2 gives 3 + 4 + 11, and section 3 gives 2 + 4 + 12.
        int xyBits = 14 - bookBits;
        int bookMask = (1 << bookBits) - 1;
        int xyMask = (1 << xyBits) - 1;
        // For example, in section 0 with BookID 3, PageID 5 and x 100: (3 << 13) | (5 << 9) | 100
        // = 24576 + 2560 + 100 = 27236.
        int xField = ((dot.BookID & bookMask) << (xyBits + 4)) | ((dot.PageID & 0xf) << xyBits) | (dot.x & xyMask);
        // Takes the next bookBits bits of BookID and bits 4 to 7 of PageID, so a book or page too
        // large for both fields loses its top bits.
        int yField = (((dot.BookID >> bookBits) & bookMask) << (xyBits + 4)) | (((dot.PageID >> 4) & 0xf) << xyBits)
                | (dot.y & xyMask);
        // Scales to 128ths with rounding and a cap at 127 so the value fits 7 bits: 50 gives 64,
        // 99 gives 127, and 100 would give 128, which is capped.
        int fx = Math.min(127, Math.round(dot.fx * 128 / 100f));
        int fy = Math.min(127, Math.round(dot.fy * 128 / 100f));
        // The cap at 1023 keeps force within 10 bits, split over p[13] and p[14].
        int force = dot.type == Dot.DotType.PEN_UP ? 0 : Math.min(dot.force, 1023);
        // Two 10-byte packets fill 20 bytes; only bytes 0 to 15 are set, so the last four stay
        // zero.
        byte[] p = new byte[20];
        p[0] = (byte) 0xfe;
        p[1] = 0x01;
        p[2] = (byte) 0xa0;
        // Section bit 0 goes to bit 6, the low 4 bits of OwnerID to bits 2 to 5, and xField bits
        // 16 and 17 to the lowest two bits.
        p[3] = (byte) (((section & 1) << 6) | ((dot.OwnerID & 0xf) << 2) | (xField >> 16));
        p[4] = (byte) (xField >> 8);
        p[5] = (byte) xField;
        // The 7-bit fraction takes the top bits, and section bit 1 the lowest.
        p[6] = (byte) ((fx << 1) | (section >> 1));
        // The next 4 bits of OwnerID go on top, over yField bits 14 to 17.
        p[7] = (byte) ((((dot.OwnerID >> 4) & 0xf) << 4) | (yField >> 14));
        p[8] = (byte) (yField >> 6);
        // The low 6 bits of yField are followed by the top 2 of the 7-bit fy.
        p[9] = (byte) (((yField & 0x3f) << 2) | (fy >> 5));
        p[10] = (byte) 0xfe;
        p[11] = 0x02;
        // The remaining 5 bits of fy, then bits 6 to 8 of the angle.
        p[12] = (byte) (((fy & 0x1f) << 3) | ((dot.angle >> 6) & 7));
        // The low 6 bits of the angle, then force bits 8 and 9.
        p[13] = (byte) (((dot.angle & 0x3f) << 2) | (force >> 8));
        p[14] = (byte) force;
        // Only the low 8 bits of the counter are sent.
        p[15] = (byte) dot.Counter;
        return p;
    }
}
