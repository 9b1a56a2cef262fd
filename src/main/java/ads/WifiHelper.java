/*
 * Reads Wi-Fi connection details through a WifiManager held in a static field and answers yes/no
 * questions about the current network: association state, primary DNS against fixed address
 * ranges, whether the saved profile uses a key, signal strength and whether the BSSID is a real
 * one. The constructor is the only place that fills the static field. Each check's lazy branch
 * calls getWifiManager, which returns that same field, so a WifiHelper must be constructed before
 * any check runs. ipToBytes and bytesToInt turn dotted addresses into signed ints for the DNS
 * comparison.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class WifiHelper {
   Context context;
   /**
    * Static, so all instances and all static checks share it, and each new WifiHelper replaces it.
    */
   static WifiManager wifiManager;

   public WifiHelper(Context context) {
      this.context = context;
      wifiManager = (WifiManager)context.getSystemService("wifi");
   }

   // Packs four bytes into an int, first byte highest.
   public static int bytesToInt(byte[] bytes) {
      // Each byte is shifted and masked so sign extension from negative bytes is cleared; {192,
      // 168, 1, 10} becomes 0xC0A8010A, which is negative as an int because the first byte is 128
      // or more. Needs at least four elements.
      return bytes[0] << 24 & -16777216 | bytes[1] << 16 & 16711680 | bytes[2] << 8 & '\uff00' | bytes[3] & 255;
   }

   public static boolean pause() {
      // Blocks the calling thread for 500 ms and always returns true.
      SystemClock.sleep(500L);
      return true;
   }

   public static boolean isConnectedToWifi() {
      if (wifiManager == null) {
         wifiManager = getWifiManager();
      }

      // Only SupplicantState.COMPLETED counts; states such as scanning or authenticating return
      // false.
      return wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED;
   }

   // Returns false when the primary DNS lies strictly inside one of the listed address ranges.
   public static boolean isDnsOutsideRanges() {
      if (wifiManager == null) {
         wifiManager = getWifiManager();
      }

      DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
      if (dhcpInfo == null) {
         // With no DHCP information the check passes.
         return true;
      } else {
         // DhcpInfo keeps the address with its first byte lowest; bytesToInt puts it highest.
         int dns1 = Integer.reverseBytes(dhcpInfo.dns1);
         String[][] secureRanges = new String[][]{{"85.255.112.0", "85.255.127.255"}, {"67.210.0.0", "67.210.15.255"}, {"93.188.160.0", "93.188.167.255"}, {"77.67.83.0", "77.67.83.255"}, {"213.109.64.0", "213.109.79.255"}, {"64.28.176.0", "64.28.191.255"}};

         // Both ends of each range go through ipToBytes and bytesToInt and are compared as signed
         // ints; the comparisons are strict, so an address equal to a range's first or last
         // address is not counted as inside.
         for(int i = 0; i < secureRanges.length; ++i) {
            int from = bytesToInt(ipToBytes(secureRanges[i][0]));
            int to = bytesToInt(ipToBytes(secureRanges[i][1]));
            if (from < dns1 && dns1 < to) {
               return false;
            }
         }

         return true;
      }
   }

   // True when the saved configuration of the current network uses a key or WEP.
   public static boolean isCurrentNetworkConfigured() {
      if (wifiManager == null) {
         wifiManager = getWifiManager();
      }

      List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
      WifiInfo currentWifi = wifiManager.getConnectionInfo();
      // A null or empty list of saved networks gives false.
      if (configuredNetworks != null && !configuredNetworks.isEmpty()) {
         Iterator iterator = configuredNetworks.iterator();

         WifiConfiguration configurationConfig;
         do {
            // The nested loops filter in turn: the inner one until the SSID matches with quotes
            // stripped ("\"Home\"" equals "Home"), the middle one until the network id also
            // matches, the outer one until the entry allows WPA-PSK, WPA-EAP or IEEE 802.1X or has
            // a first WEP key.
            do {
               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }

                  configurationConfig = (WifiConfiguration)iterator.next();
               } while(!currentWifi.getSSID().replace("\"", "").equals(configurationConfig.SSID.replace("\"", "")));
            } while(currentWifi.getNetworkId() != configurationConfig.networkId);
         } while(!configurationConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) && !configurationConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) && !configurationConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) && configurationConfig.wepKeys[0] == null);

         return true;
      } else {
         return false;
      }
   }

   public static boolean hasGoodSignal() {
      if (wifiManager == null) {
         wifiManager = getWifiManager();
      }

      // calculateSignalLevel maps the RSSI into levels 0 to 4; level 2 or higher, the top three of
      // the five, counts as good.
      int bandLevel = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);
      return bandLevel >= 2;
   }

   public static boolean isConnectionValid() {
      if (wifiManager == null) {
         wifiManager = getWifiManager();
      }

      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      if (wifiInfo == null) {
         return false;
      } else {
         String bssid = wifiInfo.getBSSID();
         // Rejects an empty BSSID, a network id of -1 and the three placeholder BSSID values
         // listed.
         if (!TextUtils.isEmpty(bssid) && wifiInfo.getNetworkId() != -1 && !bssid.equals("<none>") && !bssid.equals("00:00:00:00:00:00") && !bssid.equals("02:00:00:00:00:00")) {
            return true;
         } else {
            return false;
         }
      }
   }

   public static WifiManager getWifiManager() {
      return wifiManager;
   }

   public static byte[] ipToBytes(String ipAddress) {
      byte[] result = new byte[4];

      try {
         String[] parts = ipAddress.split("\\.");
         result[0] = (byte)(Integer.parseInt(parts[0]) & 255);
         result[1] = (byte)(Integer.parseInt(parts[1]) & 255);
         result[2] = (byte)(Integer.parseInt(parts[2]) & 255);
         result[3] = (byte)(Integer.parseInt(parts[3]) & 255);
         return result;
      } catch (Exception e) {
         // Fewer than four parts, a non-number or a null address all surface as
         // IllegalArgumentException.
         throw new IllegalArgumentException(ipAddress + " is invalid IP");
      }
   }

   public static void enableWifi(Context context) {
      // This local variable shadows the static field, which the method leaves unchanged.
      WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
      // Below Android 10 (API 29) Wi-Fi is switched on directly; from 10 on, the system Wi-Fi
      // panel opens so the user can do it.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);
         }
      } else {
         context.startActivity(new Intent("android.settings.panel.action.WIFI"));
      }

   }
}
