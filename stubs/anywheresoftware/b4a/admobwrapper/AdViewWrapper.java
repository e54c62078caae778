// Stand-in for an ad service's banner and interstitial: no ad is fetched; the banner is a plain view that marks its place,
// and the interstitial closes as soon as it is shown.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final String SIZE_SMART_BANNER = "SMART_BANNER";

    public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
        TextView banner = new TextView(ba.context);
        banner.setText("Реклама");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        setObject(banner);
    }

    public void LoadAd() {
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        // ready once loaded; there is nothing to load before Initialize
        public void LoadAd() {
            ready = ba != null;
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            ba.raiseEvent(this, eventName + "_adclosed");
        }
    }
}
