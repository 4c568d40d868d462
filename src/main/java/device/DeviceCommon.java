package device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PDA laser scanner (a device, not rebuilt). "register" listens for the scan
 * result broadcast (action ACTION_SCAN_RESULT, String extra EXTRA_BARCODE) and hands each code to
 * the handler as Message what=1, obj=code; "unRegister" stops that for the same handler;
 * "laserScaning" would fire the scanner, and with no scanner device there is nothing to scan, so it
 * does nothing. A scan is delivered by sending the broadcast.
 */
public class DeviceCommon {

    public static final String ACTION_SCAN_RESULT = "device.scanner.RESULT";
    public static final String EXTRA_BARCODE = "barcode";

    private static final Map<Handler, Registration> receivers = new HashMap<>();

    public static void scanner(Activity activity, String action, final Handler handler) {
        if ("register".equals(action)) {
            if (handler == null || receivers.containsKey(handler)) {
                return;
            }
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String barCode = intent.getStringExtra(EXTRA_BARCODE);
                    if (barCode != null) {
                        handler.sendMessage(Message.obtain(handler, 1, barCode));
                    }
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_SCAN_RESULT);
            // The scan result comes from the scanner service, outside this app.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
            receivers.put(handler, new Registration(activity, receiver));
        } else if ("unRegister".equals(action)) {
            Registration registration = receivers.remove(handler);
            if (registration != null) {
                registration.activity.unregisterReceiver(registration.receiver);
            }
        }
        // "laserScaning": no scanner device to fire.
    }

    private static class Registration {
        final Activity activity;
        final BroadcastReceiver receiver;

        Registration(Activity activity, BroadcastReceiver receiver) {
            this.activity = activity;
            this.receiver = receiver;
        }
    }
}
