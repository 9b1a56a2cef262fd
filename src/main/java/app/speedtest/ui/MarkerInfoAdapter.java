/*
 * Supplies Google Maps info-window contents for markers whose z-index holds a database record id.
 * For each tapped marker it inflates a layout and fills it from a record loaded by that id: a
 * saved speed test history item when the adapter was built for the speed test map, otherwise a
 * ping result.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sm.speedtester.roomdatabase.AppDatabase;

import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;

import model.HistoryItem;
import model.PingResult;

import ads.DateHelper;

public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private AppDatabase database;

    private Context context;

    private boolean isSpeedTestMap;

    public MarkerInfoAdapter(Context context, boolean isSpeedTestMap) {

        this.context = context;

        this.isSpeedTestMap = isSpeedTestMap;

        // The database handle is fetched once here and reused for every marker.
        database = AppDatabase.getInstance(context);

    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Returning null makes the map draw its default window frame and ask getInfoContents for
        // the inside.
        return null;

    }

    @Override
    public View getInfoContents(Marker marker) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // On a speed test map a marker is a history record, otherwise a ping result.
        if (isSpeedTestMap) {

            View view = inflater.inflate(LayoutIds.infoWindowSpeedTest, null);

            // The marker's z-index carries the record id in its integer part.
            String[] split = String.valueOf(marker.getZIndex()).split("\\.");

            AppCompatImageView imageView = view.findViewById(ViewIds.ivType);

            TextView dateCreatedTxt = view.findViewById(ViewIds.tvDate);

            TextView timeCreatedTxt = view.findViewById(ViewIds.tvTime);

            TextView pingTypeTxt = view.findViewById(ViewIds.tvPingType);

            TextView qualityTxt = view.findViewById(ViewIds.tvQuality);

            TextView providerTxt = view.findViewById(ViewIds.tvProvider);

            // The id is the text before the decimal point: a z-index of 42.0 prints as "42.0", so
            // record 42 is loaded.
            HistoryItem item = database.getDao().getSavedDataById(Integer.parseInt(split[0]));

            // Connection type 0 shows the mobile icon; every other value shows the Wi-Fi marker
            // icon.
            if (item.getConnectionType() == 0) {

                imageView.setImageResource(DrawableRes.icMobile);

            } else {

                imageView.setImageResource(DrawableRes.icMarkerWifi);

            }

            dateCreatedTxt.setText(DateHelper.formatDate(item.getTime()));

            timeCreatedTxt.setText(DateHelper.formatTimeWithAmPm(item.getTime()));

            // The record's ping, download and upload strings fill the ping-type, quality and
            // provider views in that order.
            pingTypeTxt.setText(item.getPing());

            qualityTxt.setText(item.getDownload());

            providerTxt.setText(item.getUpload());

            return view;

        } else {

            View view = inflater.inflate(LayoutIds.infoWindowPing, null);

            String[] split = String.valueOf(marker.getZIndex()).split("\\.");

            TextView providerTxt = view.findViewById(ViewIds.tvPingProvider);

            TextView lossTxt = view.findViewById(ViewIds.tvLoss);

            TextView networkTxt = view.findViewById(ViewIds.tvNetwork);

            TextView maxTxt = view.findViewById(ViewIds.tvMax);

            TextView minTxt = view.findViewById(ViewIds.tvMin);

            TextView medianTxt = view.findViewById(ViewIds.tvMedian);

            TextView jitterTxt = view.findViewById(ViewIds.tvJitter);

            PingResult pingResult = database.getDao().getPingAnalysisById(Integer.parseInt(split[0]));

            providerTxt.setText(pingResult.getHost());

            // Packet loss is shown with a percent sign appended.
            lossTxt.setText(String.valueOf(pingResult.getPacketLoss()).concat("%"));

            // The sent count fills the network view, and below the average fills the median view
            // and the received count the jitter view.
            networkTxt.setText(String.valueOf(pingResult.getSentCount()));

            maxTxt.setText(String.valueOf(pingResult.getMax()));

            minTxt.setText(String.valueOf(pingResult.getMin()));

            medianTxt.setText(String.valueOf(pingResult.getAvgPing()));

            jitterTxt.setText(String.valueOf(pingResult.getReceivedCount()));

            return view;

        }

    }
}
